// Stand-in for the Paper API: where a ray hit, and on which face of the block.
package org.bukkit.util;

import org.bukkit.block.BlockFace;

public class RayTraceResult {
    private final Vector hitPosition;
    private final BlockFace hitBlockFace;

    public RayTraceResult(Vector hitPosition, BlockFace hitBlockFace) {
        this.hitPosition = hitPosition;
        this.hitBlockFace = hitBlockFace;
    }

    public Vector getHitPosition() { return hitPosition.clone(); }
    public BlockFace getHitBlockFace() { return hitBlockFace; }
}
