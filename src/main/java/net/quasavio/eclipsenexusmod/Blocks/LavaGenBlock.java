/*
 * Gives each lava generator block a LavaGenEntity and routes ticks of the ModBlockEntities.LAVAGEN
 * type to LavaGenEntity.tick; there is no use or removal override, so the tank is reached through
 * the entity's fluid capability.
 */
package net.quasavio.eclipsenexusmod.Blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.quasavio.eclipsenexusmod.Blocks.entity.LavaGenEntity;
import net.quasavio.eclipsenexusmod.Blocks.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * The lava generator block: it holds a LavaGenEntity and hands its ticks to LavaGenEntity.tick.
 */
public class LavaGenBlock extends BaseEntityBlock {
    public LavaGenBlock(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LavaGenEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // LavaGenTest depends on this ticker: the tank only reads full after the first level tick,
        // and a drained amount is topped up on the next one.
        return m_152132_(type, ModBlockEntities.LAVAGEN.get(), LavaGenEntity::tick);
    }
}
