// Stand-in for Minecraft 1.20.1's Block: only what this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    /**
     * Without an item this gives null, where the game gives air.
     */
    @Override public Item m_5456_() { return Item.BY_BLOCK.get(this); }

    /** Host's part: the block's one state. */
    public BlockState defaultState() { return defaultState; }

    /** Host's part: the properties the block was made with. */
    public BlockBehaviour.Properties properties() { return properties; }

    @Override public String toString() {
        Object id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "unregistered_block" : id.toString();
    }
}
