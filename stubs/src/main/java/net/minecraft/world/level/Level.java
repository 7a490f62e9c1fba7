// Stand-in for Minecraft 1.20.1's Level: a plain level of block states, block entities and entities that keeps game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    /** Host's part: the state of every position that holds no block. */
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private RecipeManager recipeManager = new RecipeManager();
    private long gameTime;
    /** Host's part: the sounds played, as "sound source volume pitch". */
    public final List<String> sounds = new ArrayList<>();
    /** Host's part: the positions whose block updates were sent. */
    public final List<BlockPos> blockUpdates = new ArrayList<>();

    /** Host's part: a level of the given side and dimension ("overworld", "the_end"...). */
    public Level(boolean clientSide, String dimension) {
        this.f_46443_ = clientSide;
        this.dimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, AIR.defaultState()); }
    public RecipeManager m_7465_() { return recipeManager; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    /**
     * The game sends the change to clients and renderers; this stub only records the position and
     * ignores both states and the flags.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { blockUpdates.add(pos); }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " " + source + " " + volume + " " + pitch);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities))
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        return found;
    }

    /** Replaces the state; the old block's onRemove runs first, and a block entity block gets a new block entity (onLoad). */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        // The game runs the old block's onRemove only on the server side; this stub runs it on
        // both sides, whatever the flags.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() == AIR) states.remove(pos); else states.put(pos, state);
        if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
                blockEntity.onLoad();
            }
        }
        // This stub always returns true, but the game returns false when the state is unchanged or
        // the position is outside the world.
        return true;
    }

    /** Host's part: places the block's state, as a player placing it does. */
    public BlockEntity placeBlock(BlockPos pos, Block block) {
        m_7731_(pos, block.defaultState(), 3);
        return m_7702_(pos);
    }

    /** Host's part: breaks the block, leaving air. */
    public void removeBlock(BlockPos pos) { m_7731_(pos, AIR.defaultState(), 3); }

    /** Host's part: drops the block entity at the position, invalidating its capabilities. */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.invalidateCaps();
    }

    /** Host's part: adds an entity to the level. */
    public void addEntity(Entity entity) { entities.add(entity); }

    /** Host's part: the entities in the level. */
    public List<Entity> entities() { return entities; }

    /** Host's part: the server's recipe manager. */
    public void setRecipeManager(RecipeManager recipeManager) { this.recipeManager = recipeManager; }

    /** Host's part: one game tick: game time, block entity tickers, then entities. */
    public void tick() {
        gameTime++;
        for (Map.Entry<BlockPos, BlockEntity> entry : List.copyOf(blockEntities.entrySet())) {
            BlockState state = m_8055_(entry.getKey());
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) entry.getValue().type());
                if (ticker != null) ticker.m_155252_(this, entry.getKey(), state, entry.getValue());
            }
        }
        for (Entity entity : List.copyOf(entities)) if (entity.m_6084_()) entity.tick();
    }
}
