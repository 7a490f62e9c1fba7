// Stand-in for Minecraft 1.20.1's BlockHitResult: where a player clicked a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Direction direction;
    private final BlockPos pos;

    /** Host's part: a click on one face of a block. */
    public BlockHitResult(Direction direction, BlockPos pos) {
        this.direction = direction;
        this.pos = pos;
    }

    /** Host's part. */
    public BlockPos pos() { return pos; }

    /** Host's part. */
    public Direction direction() { return direction; }
}
