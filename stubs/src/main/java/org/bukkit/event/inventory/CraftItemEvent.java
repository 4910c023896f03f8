// Stand-in for the Paper API: a player takes the result of a crafting grid.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final HumanEntity whoClicked;
    private ItemStack currentItem;

    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked, ItemStack currentItem) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
    }

    public Recipe getRecipe() { return recipe; }
    public HumanEntity getWhoClicked() { return whoClicked; }
    public ItemStack getCurrentItem() { return currentItem; }
    public void setCurrentItem(ItemStack item) { currentItem = item; }
}
