// Stand-in for the Paper API: a recipe, with its result.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
