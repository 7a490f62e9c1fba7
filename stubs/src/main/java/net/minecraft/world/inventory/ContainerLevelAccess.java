// Stand-in for Minecraft 1.20.1's ContainerLevelAccess: only what this mod uses.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    /** Host's part: the answer for this level and position. */
    <T> T evaluate(BiFunction<Level, BlockPos, T> function);

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override public <T> T evaluate(BiFunction<Level, BlockPos, T> function) { return function.apply(level, pos); }
        };
    }
}
