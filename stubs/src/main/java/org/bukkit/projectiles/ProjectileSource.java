// Stand-in for the Paper API: what a projectile or cloud comes from.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
