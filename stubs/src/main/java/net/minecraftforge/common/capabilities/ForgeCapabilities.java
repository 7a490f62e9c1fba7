// Stand-in for Forge's ForgeCapabilities: only the capabilities this mod uses.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;

/**
 * Forge obtains these from CapabilityManager, not by construction.
 */
public final class ForgeCapabilities {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("IEnergyStorage");
    public static final Capability<IFluidHandler> FLUID_HANDLER = new Capability<>("IFluidHandler");
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("IItemHandler");
}
