package org.eltevio.stickCraft;

import org.bukkit.Material;

/**
 * Holds the definition of a crafting recipe on a 3x3 grid.
 */
public class StickRecipe {

    private final StickType stickType;

    /**
     * A raw array of exactly 9 Materials covering the 3x3 crafting grid.
     * Use null for empty slots.
     * Grid slot for row r and column c is r * 3 + c. For example, the middle of the bottom row is
     * 7.
     */
    private final Material[] grid;

    /**
     * Display shape of exactly 3 strings up to 3 characters wide.
     * e.g. { "IDI", " S ", " S " }
     */
    private final String[] shapeRows;

    public StickRecipe(StickType stickType, Material[] grid, String[] shapeRows) {
        // Only the grid length is checked. The number and width of shapeRows are not validated
        // here.
        if (grid.length != 9) {
            throw new IllegalArgumentException("Grid must have exactly 9 slots");
        }
        this.stickType = stickType;
        this.grid = grid;
        this.shapeRows = shapeRows;
    }

    public StickType getStickType() { return stickType; }
    /**
     * This returns the internal array, so changes to it alter this recipe.
     */
    public Material[] getGrid() { return grid; }
    public String[] getShapeRows() { return shapeRows; }
}
