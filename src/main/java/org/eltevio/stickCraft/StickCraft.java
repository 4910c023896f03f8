/*
 * Plugin entry point. On enable it prepares the data folder, writes the default config if absent,
 * loads the crafted-sticks YAML store, builds the recipe registry, and wires two listeners and two
 * commands that receive this instance. Collaborators reach the registry through getStickRegistry
 * and the once-only crafting record through hasBeenCrafted and setCrafted. reloadPlugin repeats
 * the config, store and recipe steps but leaves listeners and commands as they are. The store must
 * be loaded before either record method runs, since both use the fields that loadCraftedSticks
 * assigns.
 */
package org.eltevio.stickCraft;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class StickCraft extends JavaPlugin {

    /**
     * Set in onEnable and cleared in onDisable, so getInstance returns null outside the enabled
     * period.
     */
    private static StickCraft instance;
    private StickRegistry stickRegistry;

    private YamlConfiguration craftedSticksConfig;
    private File craftedSticksFile;

    @Override
    public void onEnable() {
        getLogger().info("Starting StickCraft initialization...");
        // Assigned before the registry, listeners and commands are built, so getInstance already
        // returns this plugin while they are constructed.
        instance = this;

        if (!getDataFolder().exists()) {
            if (getDataFolder().mkdirs()) {
                getLogger().info("Created plugin data folder.");
            }
        }

        // Must run before the registry is built, because registerAll reads the "recipes" section
        // of this config.
        saveDefaultConfig();
        // Loaded before the craft listener is registered, so hasBeenCrafted never meets an
        // unassigned store.
        loadCraftedSticks();

        this.stickRegistry = new StickRegistry(this);
        stickRegistry.registerAll();

        getServer().getPluginManager().registerEvents(new StickAbilityListener(this), this);
        getServer().getPluginManager().registerEvents(new StickCraftListener(this), this);
        getCommand("stickrecipes").setExecutor(new StickRecipesCommand(this));
        
        StickCraftCommand stickCraftCommand = new StickCraftCommand(this);
        getCommand("stickcraft").setExecutor(stickCraftCommand);
        getCommand("stickcraft").setTabCompleter(stickCraftCommand);

        getLogger().info("StickCraft enabled! Registered " + stickRegistry.getSticks().size() + " stick types.");
    }

    @Override
    public void onDisable() {
        instance = null;
        getLogger().info("StickCraft disabled.");
    }

    /**
     * Access the main plugin instance globally if needed
     */
    public static StickCraft getInstance() {
        return instance;
    }

    /**
     * Exposes the registry to commands, etc.
     */
    public StickRegistry getStickRegistry() {
        return stickRegistry;
    }

    /**
     * Reloads configuration and re-registers all recipes
     */
    public void reloadPlugin() {
        getLogger().info("Reloading StickCraft configuration...");
        // Listeners read getConfig on each event, so new crafting-limit and recipe values apply
        // without registering them again.
        reloadConfig(); 
        // Replaces the in-memory store with the file's current contents.
        loadCraftedSticks();
        
        // registerAll removes this plugin's recipe keys before adding them, so calling it again
        // does not register duplicates.
        if (this.stickRegistry != null) {
            this.stickRegistry.registerAll();
        } else {
            this.stickRegistry = new StickRegistry(this);
            stickRegistry.registerAll();
        }
        getLogger().info("StickCraft reloaded successfully.");
    }

    private void loadCraftedSticks() {
        craftedSticksFile = new File(getDataFolder(), "crafted_sticks.yml");
        // A creation failure is only logged. Loading still goes ahead, and an unreadable or
        // missing file gives an empty store, so every type reads as not crafted.
        if (!craftedSticksFile.exists()) {
            try {
                if (craftedSticksFile.createNewFile()) {
                    getLogger().info("Created crafted_sticks.yml storage file.");
                }
            } catch (IOException e) {
                getLogger().severe("Could not create crafted_sticks.yml! " + e.getMessage());
                e.printStackTrace();
            }
        }
        craftedSticksConfig = YamlConfiguration.loadConfiguration(craftedSticksFile);
    }

    public boolean hasBeenCrafted(String nbtKey) {
        // A key that is absent reads as false. The key is the stick's NBT key string.
        return craftedSticksConfig.getBoolean(nbtKey, false);
    }

    public void setCrafted(String nbtKey) {
        // The whole file is saved on each call so the mark survives a restart. If saving fails,
        // the mark exists only in memory until the next reload or restart.
        craftedSticksConfig.set(nbtKey, true);
        try {
            craftedSticksConfig.save(craftedSticksFile);
        } catch (IOException e) {
            getLogger().severe("Could not save crafted_sticks.yml!");
        }
    }

}
