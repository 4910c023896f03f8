// Stand-in for the Paper API: a flat world, solid below y = 64, air above but for the blocks placed; what a
// client would show is printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.block.BlockFace;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {
    private static final double GROUND = 64;
    private final List<Entity> entities = new ArrayList<>();
    private final Set<List<Integer>> blocks = new HashSet<>();

    public List<Entity> getEntities() { return entities; }

    /** The entities whose box meets the box of half-sizes x, y and z around the center. */
    public Collection<Entity> getNearbyEntities(Location center, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.meets(center, x, y, z)) found.add(entity);
        }
        return found;
    }

    /** Stand-in machinery: makes the block whose lowest corner is (x, y, z) solid. */
    public void placeBlock(int x, int y, int z) { blocks.add(List.of(x, y, z)); }

    /** The point and face where the ray first meets the ground's top or a placed block, or null beyond maxDistance. */
    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance) {
        Vector dir = direction.clone().normalize();
        double[] from = { start.getX(), start.getY(), start.getZ() }, d = { dir.getX(), dir.getY(), dir.getZ() };
        double distance = dir.getY() < 0 ? (GROUND - start.getY()) / dir.getY() : Double.POSITIVE_INFINITY;
        BlockFace face = BlockFace.UP;
        for (List<Integer> block : blocks) {
            // The ray enters the box at the latest of its entries into the three slabs, if no slab is left before.
            double enter = 0, leave = maxDistance;
            int axis = -1;
            for (int i = 0; i < 3; i++) {
                double a = (block.get(i) - from[i]) / d[i], b = (block.get(i) + 1 - from[i]) / d[i];
                if (Math.min(a, b) > enter) {
                    enter = Math.min(a, b);
                    axis = i;
                }
                leave = Math.min(leave, Math.max(a, b));
            }
            if (axis >= 0 && enter <= leave && enter < distance) {
                distance = enter;
                face = BlockFace.values()[axis * 2 + (d[axis] > 0 ? 0 : 1)];
            }
        }
        if (distance > maxDistance) return null;
        Location hit = start.clone().add(dir.multiply(distance));
        return new RayTraceResult(new Vector(hit.getX(), hit.getY(), hit.getZ()), face);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.AREA_EFFECT_CLOUD ? new AreaEffectCloud(this, location)
                : new LivingEntity(this, location, type.name());
        System.out.println("spawned " + entity + " at " + location);
        return entity;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("particle " + particle + " x" + count + " at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + location);
    }

    public void strikeLightning(Location location) {
        System.out.println("lightning at " + location);
    }
}
