package org.eltevio.stickCraft;

import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /stickrecipes [stick]: shows every registered recipe, or the one of the stick named by its
 * constant or its nbt key, in any case.
 */
public class StickRecipesCommand implements CommandExecutor {

    private final StickCraft plugin;

    public StickRecipesCommand(StickCraft plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        StickRegistry registry = plugin.getStickRegistry();
        if (args.length == 0) {
            for (StickRecipe recipe : registry.getSticks()) {
                showRecipe(sender, recipe);
            }
            return true;
        }

        // The nbt key is the constant name in lower case, so this matches either, in any case.
        for (StickType type : StickType.values()) {
            if (type.name().equalsIgnoreCase(args[0])) {
                showRecipe(sender, registry.getRecipe(type));
                return true;
            }
        }
        sender.sendMessage(Component.text("Unknown stick: " + args[0], NamedTextColor.RED));
        return true;
    }

    /**
     * The name, the three shape rows, then a legend of each character and its material.
     */
    private void showRecipe(CommandSender sender, StickRecipe recipe) {
        sender.sendMessage(recipe.getStickType().nameComponent());
        for (String row : recipe.getShapeRows()) {
            sender.sendMessage(Component.text("  [" + row + "]", NamedTextColor.GRAY));
        }

        // The same character mappings that the registered recipe was given.
        Map<Character, Material> legend = StickRegistry.ingredientMap(recipe.getGrid(), recipe.getShapeRows());
        for (Map.Entry<Character, Material> entry : legend.entrySet()) {
            sender.sendMessage(Component.text("  " + entry.getKey() + " = " + entry.getValue(), NamedTextColor.YELLOW));
        }
    }
}
