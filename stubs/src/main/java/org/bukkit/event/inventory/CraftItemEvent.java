// Stand-in for the Paper API: a player takes the result of a crafting grid, with a shift-click as many as it makes.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final HumanEntity whoClicked;
    private final boolean shiftClick;
    private ItemStack currentItem;

    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked, ItemStack currentItem, boolean shiftClick) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
        this.shiftClick = shiftClick;
    }

    public Recipe getRecipe() { return recipe; }
    public HumanEntity getWhoClicked() { return whoClicked; }
    public boolean isShiftClick() { return shiftClick; }
    public ItemStack getCurrentItem() { return currentItem; }
    public void setCurrentItem(ItemStack item) { currentItem = item; }
}
