/*
 * Turns each stick type into a server ShapedRecipe. The layout comes from the config's "recipes"
 * section when that entry is valid, and from built-in defaults otherwise. registerAll removes
 * previously added recipes, both legacy "spearcraft" keys and this plugin's own keys, and clears
 * its collections before rebuilding them, so it can be run again on reload. Each StickRecipe's
 * grid and shape rows are paired by slot position (row * 3 + col) in ingredientMap to set the
 * ShapedRecipe ingredients. The list and map keep the registered recipes for lookup by commands.
 */
package org.eltevio.stickCraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class StickRegistry {

    private final StickCraft plugin;
    /**
     * Filled in StickType.values() order, because registerAll registers types in that order.
     */
    private final List<StickRecipe> stickRecipes = new ArrayList<>();
    /**
     * Holds one entry per registered type. getRecipe returns null for a type that is not in it.
     */
    private final Map<StickType, StickRecipe> recipeMap = new HashMap<>();

    public StickRegistry(StickCraft plugin) {
        this.plugin = plugin;
    }

    /**
     * Unregisters any existing custom recipes and registers the defaults or config-defined ones.
     */
    public void registerAll() {
        // These keys sit under a different namespace from this plugin's own keys. Removing a key
        // that is not registered has no effect.
        String[] oldKeys = { "frost_spear", "ender_spear", "spear_dash", "blaze_spear", "iron_spear", "bone_spear", "thunder_spear", "venom_spear" };
        for (String key : oldKeys) {
            NamespacedKey oldKey = new NamespacedKey("spearcraft", key);
            plugin.getServer().removeRecipe(oldKey);
        }

        // Removal comes first because addRecipe rejects a key that is already registered, which
        // would otherwise happen on reload.
        for (StickType type : StickType.values()) {
            NamespacedKey key = new NamespacedKey(plugin, type.getNbtKey());
            plugin.getServer().removeRecipe(key);
        }

        stickRecipes.clear();
        recipeMap.clear();

        // Null when the config has no "recipes" section; in that case every type uses its default.
        ConfigurationSection recipesSection = plugin.getConfig().getConfigurationSection("recipes");

        for (StickType type : StickType.values()) {
            StickRecipe recipe = null;
            // Entries are matched by the enum constant name exactly, such as "BONE_STICK".
            if (recipesSection != null && recipesSection.contains(type.name())) {
                recipe = loadRecipeFromConfig(type, recipesSection.getConfigurationSection(type.name()));
            }
            
            if (recipe == null) {
                // Fallback to default if the config has no entry for this type
                recipe = getDefaultRecipe(type);
            }
            
            if (recipe != null) {
                register(recipe);
            }
        }
    }

    /**
     * Any problem falls back to the default recipe: a shape that is not three lines, a missing
     * ingredients section, or any exception. For example, if the type's entry is a plain value
     * rather than a section, section is null, getStringList throws, and the catch returns the
     * default.
     */
    private StickRecipe loadRecipeFromConfig(StickType type, ConfigurationSection section) {
        try {
            List<String> shape = section.getStringList("shape");
            if (shape.size() != 3) {
                plugin.getLogger().warning("Invalid shape for " + type.name() + " (must be 3 lines)");
                return getDefaultRecipe(type);
            }

            ConfigurationSection ingredients = section.getConfigurationSection("ingredients");
            if (ingredients == null) {
                plugin.getLogger().warning("No ingredients for " + type.name());
                return getDefaultRecipe(type);
            }

            Material[] grid = new Material[9];
            String[] shapeRows = shape.toArray(new String[0]);

            for (int row = 0; row < 3; row++) {
                // The server takes only rectangular shapes, so a short row is padded with spaces to
                // three columns.
                String rowStr = shapeRows[row] = String.format("%-3s", shapeRows[row]);
                for (int col = 0; col < 3; col++) {
                    char c = rowStr.charAt(col);
                    if (c == ' ') continue;

                    // A character with no ingredient entry leaves its slot null, and ingredientMap
                    // then skips it.
                    String matName = ingredients.getString(String.valueOf(c));
                    if (matName != null) {
                        Material mat = Material.matchMaterial(matName);
                        if (mat != null) {
                            // For example, row 2, column 1 goes to slot 7.
                            grid[row * 3 + col] = mat;
                        } else {
                            // Only this slot stays null. The rest of the recipe is still built and
                            // registered.
                            plugin.getLogger().warning("Invalid material " + matName + " for " + type.name());
                        }
                    }
                }
            }

            return new StickRecipe(type, grid, shapeRows);

        } catch (Exception e) {
            plugin.getLogger().warning("Error loading recipe for " + type.name() + ": " + e.getMessage());
            return getDefaultRecipe(type);
        }
    }

    /**
     * The switch covers every constant. Each grid must match its shape slot by slot, because
     * ingredientMap pairs them by position. For the bone stick, "C  " puts BONE in slot 0 for C,
     * and S is at slots 4 and 8, which map to STICK.
     */
    private StickRecipe getDefaultRecipe(StickType type) {
        return switch (type) {
            case BONE_STICK -> new StickRecipe(type,
                new Material[]{ Material.BONE, null, null, null, Material.STICK, null, null, null, Material.STICK },
                new String[]{ "C  ", " S ", "  S" }
            );
            case BLAZE_STICK -> new StickRecipe(type,
                new Material[]{ null, Material.BLAZE_ROD, null, Material.IRON_INGOT, Material.STICK, Material.IRON_INGOT, null, Material.STICK, null },
                new String[]{ " C ", "ISI", " S " }
            );
            case FROST_STICK -> new StickRecipe(type,
                new Material[]{ Material.PRISMARINE_SHARD, Material.PRISMARINE_SHARD, Material.PRISMARINE_SHARD, null, Material.STICK, null, null, Material.LEATHER, null },
                new String[]{ "CCC", " S ", " L " }
            );
            case THUNDER_STICK -> new StickRecipe(type,
                new Material[]{ Material.LIGHTNING_ROD, Material.GOLD_INGOT, null, null, Material.STICK, null, null, Material.STICK, Material.GOLD_INGOT },
                new String[]{ "CG ", " S ", " SG" }
            );
            case ENDER_STICK -> new StickRecipe(type,
                new Material[]{ Material.STRING, Material.ENDER_PEARL, Material.STRING, null, Material.STICK, null, null, Material.STICK, null },
                new String[]{ "RCR", " S ", " S " }
            );
            case VENOM_STICK -> new StickRecipe(type,
                new Material[]{ null, Material.SPIDER_EYE, null, Material.SPIDER_EYE, Material.STICK, null, null, Material.STICK, null },
                new String[]{ " C ", "CS ", " S " }
            );
            case IRON_STICK -> new StickRecipe(type,
                new Material[]{ Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.IRON_INGOT, Material.STICK, Material.IRON_INGOT, null, Material.STICK, null },
                new String[]{ "ICI", "ISI", " S " }
            );
        };
    }

    private void register(StickRecipe stickRecipe) {
        StickType type = stickRecipe.getStickType();
        Material[] grid = stickRecipe.getGrid();
        String[] shapeDisplay = stickRecipe.getShapeRows();

        stickRecipes.add(stickRecipe);
        recipeMap.put(type, stickRecipe);

        // This key matches the one registerAll removes, which is why re-registering works.
        NamespacedKey key = new NamespacedKey(plugin, type.getNbtKey());
        ItemStack result = StickFactory.createStick(type);
        ShapedRecipe shaped = new ShapedRecipe(key, result);

        // The shape must be set before ingredients, because ShapedRecipe rejects an ingredient
        // whose character is not in the shape.
        shaped.shape(shapeDisplay);
        mapIngredients(shaped, grid, shapeDisplay);

        plugin.getServer().addRecipe(shaped);
        plugin.getLogger().info("Registered recipe for " + type.getDisplayName());
    }

    private void mapIngredients(ShapedRecipe recipe, Material[] grid, String[] rows) {
        for (Map.Entry<Character, Material> entry : ingredientMap(grid, rows).entrySet()) {
            recipe.setIngredient(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Resolve the grid layout (ignoring spaces) into character mappings for ShapedRecipe, in the
     * order each character first appears.
     */
    static Map<Character, Material> ingredientMap(Material[] grid, String[] rows) {
        Map<Character, Material> ingredientMap = new LinkedHashMap<>();
        
        int index = 0;
        for (String row : rows) {
            for (int col = 0; col < 3; col++) {
                char c = row.charAt(col);
                // index advances over all nine slots, spaces included, so it always equals row * 3
                // + col. This relies on each row being at least three characters long.
                Material mat = grid[index];
                if (c != ' ' && mat != null) {
                    ingredientMap.put(c, mat);
                }
                index++;
            }
        }
        return ingredientMap;
    }

    /**
     * Returns the registry's own list, which is cleared and refilled on each registerAll.
     */
    public List<StickRecipe> getSticks() { return stickRecipes; }
    public StickRecipe getRecipe(StickType type) { return recipeMap.get(type); }
}
