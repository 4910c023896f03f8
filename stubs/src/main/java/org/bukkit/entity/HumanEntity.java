// Stand-in for the Paper API: a human, with an inventory.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();

    public HumanEntity(World world, Location location, String kind) { super(world, location, kind); }

    public PlayerInventory getInventory() { return inventory; }
}
