// Stand-in for Minecraft 1.20.1's FlowingFluid: only the type.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
}
