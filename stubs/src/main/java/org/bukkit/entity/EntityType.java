// Stand-in for the Paper API: the entity types that the plug-in and the host spawn.
package org.bukkit.entity;

public enum EntityType { AREA_EFFECT_CLOUD, ZOMBIE }
