// Stand-in for the Paper API: an effect of a type, lasting ticks, at an amplifier (0 is level I).
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
