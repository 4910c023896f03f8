package org.eltevio.stickCraft;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Makes the custom stick items and recognises them by the stick type that their
 * PersistentDataContainer holds.
 */
public final class StickFactory {

    private StickFactory() {}

    /**
     * The key, in this plugin's namespace, under which an item holds its stick type's nbt key.
     */
    public static NamespacedKey getStickKey() {
        return new NamespacedKey(StickCraft.getInstance(), "stick_type");
    }

    /**
     * A stick named in the type's color, with its lore and its type tag.
     */
    public static ItemStack createStick(StickType type) {
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(type.nameComponent());
        meta.setLore(type.getLore());
        meta.getPersistentDataContainer().set(getStickKey(), PersistentDataType.STRING, type.getNbtKey());
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The type whose nbt key the item carries, or null when the item is no custom stick.
     */
    public static StickType getStickType(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return null;
        return getStickType(item.getItemMeta().getPersistentDataContainer().get(getStickKey(), PersistentDataType.STRING));
    }

    /**
     * The type with this nbt key, or null when there is none.
     */
    public static StickType getStickType(String nbtKey) {
        for (StickType type : StickType.values()) {
            if (type.getNbtKey().equals(nbtKey)) return type;
        }
        return null;
    }
}
