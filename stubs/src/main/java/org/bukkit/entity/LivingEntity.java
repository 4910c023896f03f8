// Stand-in for the Paper API: a mob, 0.6 wide and 1.8 tall, with potion effects and eyes 1.62 above its feet.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.RayTraceResult;

/**
 * Every mob here is 0.6 by 1.8 with eyes 1.62 up, while Paper sizes each by its type.
 */
public class LivingEntity extends Entity implements ProjectileSource {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public LivingEntity(World world, Location location, String kind) { super(world, location, kind, 0.6, 1.8); }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.type(), effect);
        print("effect " + effect);
        return true;
    }

    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    public RayTraceResult rayTraceBlocks(double maxDistance) {
        Location eye = getEyeLocation();
        return getWorld().rayTraceBlocks(eye, eye.getDirection(), maxDistance);
    }

    @Override
    public String describe() { return super.describe() + ", effects " + effects.values(); }
}
