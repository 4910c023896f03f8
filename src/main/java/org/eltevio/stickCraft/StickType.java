/*
 * Defines a fixed set of stick variants, each bundling a display name, a named text colour, a core
 * material, a lowercase key string and three lore lines. Each constant holds its data in final
 * fields set once by the constructor, exposes it through getters, and can build a bold name
 * component in its own colour.
 */
package org.eltevio.stickCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;

public enum StickType {

    /**
     * Arguments run in constructor order: display name, colour, core material, key, lore; the lore
     * lines carry legacy section-sign colour codes inline, unlike the name, whose colour comes
     * from the separate colour argument.
     */
    BONE_STICK("Bone Stick", NamedTextColor.WHITE, Material.BONE, "bone_stick",
            List.of(
                    "§7Ability: §fWithering Lunge",
                    "§8Right-click to lunge forward",
                    "§8and wither nearby enemies."
            )),

    BLAZE_STICK("Blaze Stick", NamedTextColor.GOLD, Material.BLAZE_ROD, "blaze_stick",
            List.of(
                    "§7Ability: §6Flame Burst",
                    "§8Right-click to ignite all",
                    "§8enemies in front of you."
            )),

    FROST_STICK("Frost Stick", NamedTextColor.AQUA, Material.PRISMARINE_SHARD, "frost_stick",
            List.of(
                    "§7Ability: §bFrost Nova",
                    "§8Right-click to slow and",
                    "§8freeze nearby foes."
            )),

    THUNDER_STICK("Thunder Stick", NamedTextColor.YELLOW, Material.LIGHTNING_ROD, "thunder_stick",
            List.of(
                    "§7Ability: §eLightning Strike",
                    "§8Right-click to call down",
                    "§8lightning on your target."
            )),

    ENDER_STICK("Ender Stick", NamedTextColor.DARK_PURPLE, Material.ENDER_PEARL, "ender_stick",
            List.of(
                    "§7Ability: §5Void Step",
                    "§8Right-click to teleport",
                    "§8to where you are looking."
            )),

    VENOM_STICK("Venom Stick", NamedTextColor.DARK_GREEN, Material.SPIDER_EYE, "venom_stick",
            List.of(
                    "§7Ability: §2Poison Cloud",
                    "§8Right-click to release a",
                    "§8toxic cloud around you."
            )),

    IRON_STICK("Iron Stick", NamedTextColor.GRAY, Material.IRON_INGOT, "iron_stick",
            List.of(
                    "§7Ability: §fIron Skin",
                    "§8Right-click to briefly gain",
                    "§8resistance and extra armour."
            ));

    private final String displayName;
    private final NamedTextColor color;
    private final Material coreItem;
    /**
     * Each constant's key is its display name in lowercase with an underscore, such as
     * "bone_stick", and no two constants share one.
     */
    private final String nbtKey;
    /**
     * Built with List.of, so the list is unmodifiable and callers of getLore get an
     * UnsupportedOperationException if they try to change it.
     */
    private final List<String> lore;

    StickType(String displayName, NamedTextColor color, Material coreItem, String nbtKey, List<String> lore) {
        this.displayName = displayName;
        this.color = color;
        this.coreItem = coreItem;
        this.nbtKey = nbtKey;
        this.lore = lore;
    }

    public String getDisplayName() { return displayName; }
    public NamedTextColor getColor() { return color; }
    public Material getCoreItem() { return coreItem; }
    public String getNbtKey() { return nbtKey; }
    public List<String> getLore() { return lore; }

    /**
     * Combines display name, colour and bold into one component; FROST_STICK yields bold aqua
     * "Frost Stick".
     */
    public Component nameComponent() {
        return Component.text(displayName, color, TextDecoration.BOLD);
    }
}
