// Stand-in for Forge's Tags: only the tags this mod uses.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> NEEDS_NETHERITE_TOOL = new TagKey<>(ResourceKey.registryKey("block"), new ResourceLocation("forge", "needs_netherite_tool"));
    }
}
