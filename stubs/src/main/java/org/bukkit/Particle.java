// Stand-in for the Paper API: the particles that the plug-in names.
package org.bukkit;

public enum Particle { SMOKE, LARGE_SMOKE, FLAME, SNOWFLAKE, PORTAL, EFFECT, CRIT }
