// Stand-in for the Paper API: a flat world, solid below y = 64, air above; what a client would show is printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {
    private static final double GROUND = 64;
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() { return entities; }

    /** The entities whose box meets the box of half-sizes x, y and z around the center. */
    public Collection<Entity> getNearbyEntities(Location center, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.meets(center, x, y, z)) found.add(entity);
        }
        return found;
    }

    /** The point where the ray first meets the ground's top face, or null beyond maxDistance. */
    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance) {
        Vector dir = direction.clone().normalize();
        double distance = (GROUND - start.getY()) / dir.getY();
        if (dir.getY() >= 0 || distance > maxDistance) return null;
        Location hit = start.clone().add(dir.multiply(distance));
        return new RayTraceResult(new Vector(hit.getX(), hit.getY(), hit.getZ()));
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
