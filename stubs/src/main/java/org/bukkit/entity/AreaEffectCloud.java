// Stand-in for the Paper API: a lingering cloud of potion effects.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class AreaEffectCloud extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    /**
     * Fields left unset stay zero or null here, whereas a cloud spawned by the server starts with
     * a nonzero radius and duration.
     */
    private float radius, radiusPerTick;
    private int duration;
    private Color color;
    private ProjectileSource source;

    public AreaEffectCloud(World world, Location location) { super(world, location, "AREA_EFFECT_CLOUD", 0, 0); }

    public void setRadius(float radius) { this.radius = radius; }
    public void setRadiusPerTick(float radiusPerTick) { this.radiusPerTick = radiusPerTick; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setColor(Color color) { this.color = color; }
    public void setSource(ProjectileSource source) { this.source = source; }

    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        if (!overwrite && effects.containsKey(effect.type())) return false;
        effects.put(effect.type(), effect);
        return true;
    }

    @Override
    public String describe() {
        return super.describe() + ", radius " + radius + ", duration " + duration + ", radius per tick " + radiusPerTick
                + ", effects " + effects.values() + ", colour " + color + ", source " + source;
    }
}
