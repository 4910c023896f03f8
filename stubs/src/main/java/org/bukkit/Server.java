// Stand-in for the Paper API: the server, holding the plug-in's commands, listeners, recipes, clock and world.
package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    /** Stand-in machinery: the one world, the commands that plugin.yml declares, the recipes added. */
    public final World world = new World();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();

    public Server() { Bukkit.setServer(this); }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public boolean addRecipe(Recipe recipe) {
        ShapedRecipe shaped = (ShapedRecipe) recipe;
        return recipes.putIfAbsent(shaped.getKey(), shaped) == null;
    }

    public boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }
}
