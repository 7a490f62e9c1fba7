/*
 * Keeps a one-fluid tank of Integer.MAX_VALUE millibuckets that refills itself each time tick runs
 * with level.f_46443_ false, and offers that tank to other code through Forge's fluid-handler
 * capability. The static tick counts calls and then runs generateLava, which tops the tank up by
 * whatever space is left. The tank's onContentsChanged hook calls m_6596_ and f_58857_.m_7260_ on
 * every change. Outside callers reach the tank through fluidHandler, a LazyOptional wrapper that
 * forwards each call to fluidTank and clamps drains to MAX_OUTPUT_RATE. Tank contents and
 * tickCounter are written and read under the keys "FluidTank" and "TickCounter", and the same
 * writer and reader feed the update tag and the data packet.
 */
package net.quasavio.eclipsenexusmod.Blocks.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LavaGenEntity extends BlockEntity {

    // Очень длинные циферки для бесконечных значений
    public static final int CAPACITY = Integer.MAX_VALUE; // 2^31-1 миллибакетов
    /**
     * generateLava takes the smaller of this and the tank's free space, so at Integer.MAX_VALUE
     * the free space alone decides each fill.
     */
    public static final int GENERATION_RATE = Integer.MAX_VALUE; // Бесконечная скорость
    /**
     * tickCounter is at least 1 when it is compared, so 0 and 1 both generate on every call; 2
     * would mean the counter reaches 2 on the second call and generation runs every second call.
     */
    public static final int GENERATION_INTERVAL = 0; // Каждый тик
    /**
     * Both drain paths take Math.min of the request and this value; at Integer.MAX_VALUE any int
     * request, e.g. 1000, passes through unchanged.
     */
    public static final int MAX_OUTPUT_RATE = Integer.MAX_VALUE; // Бесконечная выдача

    /**
     * Counts calls to tick since the last generation; it is saved with the tank, so a partial
     * count survives a reload.
     */
    private int tickCounter = 0;

    /**
     * Holds only Fluids.f_76195_ and starts empty; fluidHandler, generateLava, getFluidTank and
     * the NBT methods all share this single instance.
     */
    private final FluidTank fluidTank = new FluidTank(CAPACITY) {
        @Override
        protected void onContentsChanged() {
            // Runs after each fill or drain that changes the contents, including the fill from
            // generateLava; the null check on f_58857_ lets it run before that field is set,
            // skipping only the m_7260_ call.
            m_6596_();
            if (f_58857_ != null) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }

        @Override
        public boolean isFluidValid(FluidStack stack) {
            // Forge's FluidTank.fill checks this first, so a fill with any other fluid moves
            // nothing and returns 0.
            return stack.getFluid() == Fluids.f_76195_;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            int actualDrain = Math.min(maxDrain, MAX_OUTPUT_RATE);
            return super.drain(actualDrain, action);
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            int actualDrain = Math.min(resource.getAmount(), MAX_OUTPUT_RATE);
            // The new stack keeps the requested fluid with the clamped amount; the parent drain
            // still returns an empty stack when that fluid differs from the one in the tank.
            FluidStack limitedResource = new FluidStack(resource.getFluid(), actualDrain);
            return super.drain(limitedResource, action);
        }
    };

    /**
     * Handed out by getCapability; because it forwards to fluidTank, the tank's own fluid check
     * and drain clamp apply on top of the clamp here, so drain(500) is clamped to 500 twice before
     * the tank subtracts it.
     */
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> new IFluidHandler() {
        @Override
        public int getTanks() {
            return fluidTank.getTanks();
        }

        @NotNull
        @Override
        public FluidStack getFluidInTank(int tank) {
            return fluidTank.getFluidInTank(tank);
        }

        @Override
        public int getTankCapacity(int tank) {
            return fluidTank.getTankCapacity(tank);
        }

        @Override
        public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
            return fluidTank.isFluidValid(tank, stack);
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return fluidTank.fill(resource, action);
        }

        @NotNull
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            int actualDrain = Math.min(resource.getAmount(), MAX_OUTPUT_RATE);
            FluidStack limitedResource = new FluidStack(resource.getFluid(), actualDrain);
            return fluidTank.drain(limitedResource, action);
        }

        @NotNull
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            int actualDrain = Math.min(maxDrain, MAX_OUTPUT_RATE);
            return fluidTank.drain(actualDrain, action);
        }
    });

    public LavaGenEntity(BlockPos pPos, BlockState pBlockState) {
        // LAVAGEN must already be registered when an entity is built, since its get() is read
        // here.
        super(ModBlockEntities.LAVAGEN.get(), pPos, pBlockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, LavaGenEntity blockEntity) {
        // Returns at once while level.f_46443_ is true, so the counter and the tank change only
        // when it is false.
        if (level.f_46443_) return;

        blockEntity.tickCounter++;

        // Генерация каждый тик (GENERATION_INTERVAL = 0)
        if (blockEntity.tickCounter >= GENERATION_INTERVAL) {
            // The counter goes from 0 to 1, 1 >= 0 holds, and it resets to 0 before filling, so
            // this branch runs on every call.
            blockEntity.tickCounter = 0;
            blockEntity.generateLava();
        }
    }

    private void generateLava() {
        // Проверяем, есть ли место в бесконечном баке
        int amountToGenerate = Math.min(GENERATION_RATE, fluidTank.getSpace());
        // An empty tank gets Integer.MAX_VALUE in one fill; after a drain of 1000, getSpace is
        // 1000 and the next call refills exactly that; a full tank gives 0 and the fill is
        // skipped.
        if (amountToGenerate > 0) {
            fluidTank.fill(new FluidStack(Fluids.f_76195_, amountToGenerate), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    // Геттеры для внешнего доступа
    public FluidTank getFluidTank() {
        // Returns the tank itself rather than the wrapper, so changes made through it still fire
        // onContentsChanged.
        return fluidTank;
    }

    public int getLavaAmount() {
        return fluidTank.getFluidAmount();
    }

    public int getCapacity() {
        return fluidTank.getCapacity();
    }

    public int getGenerationRate() {
        return GENERATION_RATE;
    }

    public int getOutputRate() {
        return MAX_OUTPUT_RATE;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Every side matches, including null, because side is never checked.
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the wrapper tells code that holds it to drop its reference.
        fluidHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // These keys must match the ones read in m_142466_, which also handles the tag that
        // arrives in the data packet.
        tag.m_128365_("FluidTank", fluidTank.writeToNBT(new CompoundTag()));
        tag.m_128405_("TickCounter", tickCounter);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        fluidTank.readFromNBT(tag.m_128469_("FluidTank"));
        tickCounter = tag.m_128451_("TickCounter");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag starts from the parent's tag and gains the same "FluidTank" and
        // "TickCounter" entries as a save.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this entity; onDataPacket below reads it back.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        // The received tag goes through the same reader as a load, replacing the tank contents and
        // tickCounter with the values sent.
        m_142466_(pkt.m_131708_());
    }
}
