/*
 * Handles /stickcraft. The single argument reload, in any case, calls the plugin's reload and
 * confirms in green. Any other input gets a red usage line built from the label the sender typed.
 * Tab completion offers reload only while the first argument is being typed.
 */
package org.eltevio.stickCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * /stickcraft reload: rereads config.yml and crafted_sticks.yml and re-registers the recipes.
 */
public class StickCraftCommand implements CommandExecutor, TabCompleter {

    private final StickCraft plugin;

    public StickCraftCommand(StickCraft plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No argument, or any other word such as help, falls through to the usage line.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.reloadPlugin();
            sender.sendMessage(Component.text("StickCraft reloaded.", NamedTextColor.GREEN));
            return true;
        }
        sender.sendMessage(Component.text("Usage: /" + label + " reload", NamedTextColor.RED));
        // Returning true even here stops Bukkit from also sending the usage text that plugin.yml
        // declares.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // After a trailing space the argument is empty, and "reload" starts with the empty string,
        // so it still completes; lower-casing lets RE complete too.
        if (args.length == 1 && "reload".startsWith(args[0].toLowerCase())) {
            return List.of("reload");
        }
        // An empty list rather than null, since null would make Bukkit offer player names.
        return List.of();
    }
}
