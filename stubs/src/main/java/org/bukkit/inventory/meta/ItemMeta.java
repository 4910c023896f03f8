// Stand-in for the Paper API: an item's name, lore and tags.
package org.bukkit.inventory.meta;

import static net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer.plainText;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * A plain class here; in Paper ItemMeta is an interface whose instances come from the item
 * factory.
 */
public class ItemMeta {
    private Component displayName;
    private List<String> lore;
    private final PersistentDataContainer container = new PersistentDataContainer();

    public void displayName(Component displayName) { this.displayName = displayName; }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }
    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        container.copyTo(copy.container, true);
        return copy;
    }

    @Override
    public String toString() {
        return "name=" + (displayName == null ? null : plainText().serialize(displayName)) + ", lore=" + lore + ", tags=" + container;
    }
}
