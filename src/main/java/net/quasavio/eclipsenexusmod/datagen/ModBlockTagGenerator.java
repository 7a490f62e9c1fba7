/*
 * Fills block tags for the mod's three blocks during data generation and writes the tag files
 * under the eclipsenexusmod namespace. In the overridden method, each m_206424_ call picks one tag
 * and the chained call adds blocks to it; the lookup provider argument goes unused. All three
 * blocks go into two BlockTags entries and Forge's NEEDS_NETHERITE_TOOL tag, and only ALLOY goes
 * into a third BlockTags entry.
 */
package net.quasavio.eclipsenexusmod.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagGenerator extends BlockTagsProvider {
    public ModBlockTagGenerator(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, pLookupProvider, "eclipsenexusmod", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        m_206424_(BlockTags.f_144282_)
                .m_255179_(Blocks.ARCANE_BLOCK.get(),
                        Blocks.LAVAGEN.get(),
                        Blocks.ALLOY.get());

        m_206424_(BlockTags.f_144284_)
                .m_255179_(Blocks.ARCANE_BLOCK.get(),
                        Blocks.LAVAGEN.get(),
                        Blocks.ALLOY.get());

        // This is a single-argument call, since ALLOY is the only block added to this tag.
        m_206424_(BlockTags.f_144285_)
                .m_255245_(Blocks.ALLOY.get());

        m_206424_(Tags.Blocks.NEEDS_NETHERITE_TOOL)
                .m_255179_(Blocks.ARCANE_BLOCK.get(),
                        Blocks.LAVAGEN.get(),
                        Blocks.ALLOY.get());
    }
}
