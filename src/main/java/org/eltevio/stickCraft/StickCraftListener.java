/*
 * Applies the "crafting-limit" config value to crafts whose recipe result carries the stick tag,
 * then replaces the result with a freshly built stick. "never" cancels each such craft. "once"
 * allows a single plain-click craft per stick type across the whole server and records it through
 * the plugin's store. Any other value lets crafting proceed.
 */
package org.eltevio.stickCraft;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class StickCraftListener implements Listener {

    private final StickCraft plugin;

    public StickCraftListener(StickCraft plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        ItemStack result = event.getRecipe().getResult();
        // A result without meta cannot carry the stick tag, so crafts of ordinary items end here.
        if (!result.hasItemMeta()) return;
        
        String nbtKey = result.getItemMeta().getPersistentDataContainer().get(StickFactory.getStickKey(), PersistentDataType.STRING);
        if (nbtKey == null) return;

        // The value is lowercased, so "Once" or "NEVER" still match. Any unrecognised value
        // behaves like "anytime".
        String limit = plugin.getConfig().getString("crafting-limit", "anytime").toLowerCase();
        Player player = (Player) event.getWhoClicked();

        if (limit.equals("never")) {
            event.setCancelled(true);
            player.sendMessage(Component.text("Crafting custom sticks is currently disabled!", NamedTextColor.RED));
            return;
        }

        if (limit.equals("once")) {
            // The record is keyed by stick type, not by player, so one craft locks that type for
            // everyone.
            if (plugin.hasBeenCrafted(nbtKey)) {
                event.setCancelled(true);
                player.sendMessage(Component.text("This stick type has already been crafted once on this server!", NamedTextColor.RED));
                return;
            }
            // A shift-click crafts as many sticks as the stacked ingredients allow in this one event,
            // so only a plain click may take the single craft.
            if (event.isShiftClick()) {
                event.setCancelled(true);
                player.sendMessage(Component.text("This stick type can be crafted only once: click the result without shift!", NamedTextColor.RED));
                return;
            }
            // Recorded during the click event. Because shift-clicks are refused above, this event
            // yields exactly one stick.
            plugin.setCrafted(nbtKey);
        }

        // The result slot gets a new stick from createStick. If the tag names no known type, the
        // recipe's own result is left in place.
        StickType type = StickFactory.getStickType(nbtKey);
        if (type != null) {
            event.setCurrentItem(StickFactory.createStick(type));
        }
    }
}
