// Stand-in for Minecraft 1.20.1's BlockState: a block with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /** Host's part: each block has one state. */
    public BlockState(Block block) { super(block); }

    @Override public String toString() { return "BlockState{" + m_60734_() + "}"; }
}
