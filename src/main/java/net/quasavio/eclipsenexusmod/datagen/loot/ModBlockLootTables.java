/*
 * Declares block loot tables for data generation. m_245660_ passes each of the three blocks to
 * m_245724_, and getKnownBlocks offers every block in the BLOCKS register to the base provider.
 */
package net.quasavio.eclipsenexusmod.datagen.loot;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;

public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        this.m_245724_(Blocks.ARCANE_BLOCK.get());
        this.m_245724_(Blocks.LAVAGEN.get());
        this.m_245724_(Blocks.ALLOY.get());
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The method reference yields an Iterable whose iterator() builds a fresh stream each
        // time, so the blocks can be walked more than once.
        return Blocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
