// Stand-in for Minecraft 1.20.1's BlockTags: only the tags this mod uses.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
    public static final TagKey<Block> f_144284_ = create("needs_diamond_tool");
    public static final TagKey<Block> f_144285_ = create("needs_iron_tool");

    private BlockTags() { }

    private static TagKey<Block> create(String name) { return new TagKey<>(ResourceKey.registryKey("block"), new ResourceLocation(name)); }
}
