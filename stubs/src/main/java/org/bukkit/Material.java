// Stand-in for the Paper API: the materials that the plug-in names.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STICK, BONE, BLAZE_ROD, IRON_INGOT, GOLD_INGOT, PRISMARINE_SHARD, LEATHER, LIGHTNING_ROD, STRING,
    ENDER_PEARL, SPIDER_EYE;

    /** The material named, in any case, with or without "minecraft:"; null when there is none. */
    public static Material matchMaterial(String name) {
        String key = name.trim().toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_");
        try {
            return valueOf(key);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
