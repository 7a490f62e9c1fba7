// Stand-in for Minecraft 1.20.1's Containers: only what this mod uses.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class Containers {
    /** Spills every stack as an item entity at the block, whole stacks rather than the game's random splits. */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++)
            if (!container.m_8020_(i).m_41619_())
                level.addEntity(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, container.m_8020_(i).m_41777_()));
    }
}
