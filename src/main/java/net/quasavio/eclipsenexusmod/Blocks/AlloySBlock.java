/*
 * Connects the smelter block to its AlloySEntity: m_142194_ creates the entity, m_142354_ hands
 * ticks of the ModBlockEntities.ALLOYS type to AlloySEntity.tick, and m_6810_ and m_6227_ pass
 * removal and use on to the entity. Each entity call in m_6227_ needs level.m_5776_() to be false
 * and pos to hold an AlloySEntity; otherwise the method just returns its result.
 */
package net.quasavio.eclipsenexusmod.Blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.quasavio.eclipsenexusmod.Blocks.entity.AlloySEntity;
import net.quasavio.eclipsenexusmod.Blocks.entity.ModBlockEntities;
import net.quasavio.eclipsenexusmod.util.UpgradeUtil;

import org.jetbrains.annotations.Nullable;

/**
 * The alloy smelter block: it holds an AlloySEntity, spills its five slots when broken, and on use
 * takes an upgrade from the hand, gives it back to a sneaking empty hand, or opens the menu.
 */
public class AlloySBlock extends BaseEntityBlock {
    public AlloySBlock(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Slots spill only when state fails m_60713_ against the new state's block and pos still
        // holds an AlloySEntity. This runs before the super call, which can remove the block
        // entity.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof AlloySEntity entity) {
            entity.drops();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_() && level.m_7702_(pos) instanceof AlloySEntity entity) {
            ItemStack held = player.m_21120_(hand);
            // The upgrade check comes first, so a valid upgrade is inserted even when the player
            // is sneaking; the smelter test expects the hand to be empty afterwards.
            if (UpgradeUtil.isValidUpgrade(held)) {
                entity.manuallyInsertUpgrade(held);
            } else if (player.m_6144_() && held.m_41619_()) {
                // The extracted stack becomes the hand's stack; the smelter test expects NS back
                // in hand and slot 4 empty.
                player.m_21008_(hand, entity.manuallyExtractUpgrade());
            } else {
                // Any other case opens the menu, including a sneaking player holding a non-upgrade
                // item; pos is passed so AlloySMenu's buffer constructor can find this entity.
                NetworkHooks.openScreen((ServerPlayer) player, entity, pos);
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AlloySEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return m_152132_(type, ModBlockEntities.ALLOYS.get(), AlloySEntity::tick);
    }
}
