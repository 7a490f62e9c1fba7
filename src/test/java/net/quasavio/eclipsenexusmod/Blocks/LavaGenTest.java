/*
 * Places a lava generator in a Host level and checks its tank. The tank is full after one tick,
 * refills the tick after a drain, and refuses other fluids. Its capability disappears with the
 * block, and its contents survive save, load and the update packet to a client level.
 */
package net.quasavio.eclipsenexusmod.Blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.quasavio.eclipsenexusmod.Blocks.entity.LavaGenEntity;
import standin.Host;

class LavaGenTest {
    private static final BlockPos POS = new BlockPos(4, 64, 4);

    @Test
    void drainedLavaIsToppedUpNextTickAndOtherFluidsAreRefused() {
        Level level = Host.startServer();
        LavaGenEntity generator = (LavaGenEntity) level.placeBlock(POS, Blocks.LAVAGEN.get());
        level.tick();
        LazyOptional<IFluidHandler> capability = generator.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.WEST);
        IFluidHandler tank = capability.orElse(null);
        // The tank holds Integer.MAX_VALUE, and the first tick is what fills it.
        assertEquals(Integer.MAX_VALUE, tank.getFluidInTank(0).getAmount());
        FluidStack drained = tank.drain(1000, FluidAction.EXECUTE);
        assertSame(Fluids.f_76195_, drained.getFluid());
        assertEquals(1000, drained.getAmount());
        assertEquals(Integer.MAX_VALUE - 1000, generator.getLavaAmount());
        level.tick();
        // The drain of 1000 lowers the amount at once, and one more tick brings it back to full.
        assertEquals(Integer.MAX_VALUE, generator.getLavaAmount());
        // Exactly three block updates are expected from placement, two ticks and the drain
        // together.
        assertEquals(3, level.blockUpdates.size());
        assertEquals(0, tank.fill(new FluidStack(Fluids.f_76193_, 1000), FluidAction.EXECUTE));
        level.removeBlock(POS);
        // The LazyOptional taken earlier stops being present once the block is removed.
        assertFalse(capability.isPresent());
    }

    @Test
    void saveLoadAndUpdatePacketCarryTheTank() {
        Level level = Host.startServer();
        LavaGenEntity generator = (LavaGenEntity) level.placeBlock(POS, Blocks.LAVAGEN.get());
        level.tick();
        generator.getFluidTank().drain(500, FluidAction.EXECUTE);
        LavaGenEntity loaded = new LavaGenEntity(POS, Blocks.LAVAGEN.get().defaultState());
        loaded.m_142466_(generator.saveData());
        assertEquals(Integer.MAX_VALUE - 500, loaded.getLavaAmount());

        Level client = Host.level(true, "overworld");
        LavaGenEntity clientCopy = (LavaGenEntity) client.placeBlock(POS, Blocks.LAVAGEN.get());
        client.tick();
        // A tick on the client level leaves the copy at 0, so the amount there comes only from the
        // packet.
        assertEquals(0, clientCopy.getLavaAmount());
        clientCopy.onDataPacket(null, (ClientboundBlockEntityDataPacket) generator.m_58483_());
        assertEquals(Integer.MAX_VALUE - 500, clientCopy.getLavaAmount());
    }
}
