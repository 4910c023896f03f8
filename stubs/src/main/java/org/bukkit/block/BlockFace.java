// Stand-in for the Paper API: the six faces of a block, each with its outward direction.
package org.bukkit.block;

import org.bukkit.util.Vector;

public enum BlockFace {
    // The stand-in's ray trace picks a face by this order: per axis x, y, z, the low face first.
    WEST(-1, 0, 0), EAST(1, 0, 0), DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1);

    private final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }

    public Vector getDirection() { return new Vector(modX, modY, modZ); }
}
