// Stand-in for the Paper API: the effect types that the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType { WITHER, SLOWNESS, WEAKNESS, POISON, RESISTANCE, ABSORPTION, STRENGTH }
