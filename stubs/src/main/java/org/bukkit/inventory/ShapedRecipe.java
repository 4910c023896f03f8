// Stand-in for the Paper API: a recipe of rows of characters, each character an ingredient.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows = {};

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public NamespacedKey getKey() { return key; }

    @Override
    public ItemStack getResult() { return result.clone(); }

    public ShapedRecipe shape(String... rows) {
        for (String row : rows) {
            if (row.length() != rows[0].length()) throw new IllegalArgumentException("Crafting recipes must be rectangular");
        }
        this.rows = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    /**
     * Stand-in machinery: whether a 3x3 grid (reading order, null for empty) matches slot by slot;
     * a character with no ingredient is an empty slot.
     */
    public boolean matches(Material[] grid) {
        for (int slot = 0; slot < 9; slot++) {
            String row = slot / 3 < rows.length ? rows[slot / 3] : "";
            char c = slot % 3 < row.length() ? row.charAt(slot % 3) : ' ';
            if (ingredients.get(c) != grid[slot]) return false;
        }
        return true;
    }
}
