/*
 * Registers the mod's three blocks through registerBlock, which pairs each with a BlockItem of the
 * same id in Items.ITEMS; register(eventBus) attaches BLOCKS to the bus.
 */
package net.quasavio.eclipsenexusmod.Blocks;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Items.Items;

/**
 * Deferred block registry under the "eclipsenexusmod" namespace. Each block also gets a BlockItem of
 * the same name in Items.ITEMS, so it can sit in the creative tab and in JEI.
 */
public class Blocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "eclipsenexusmod");

    public static final RegistryObject<Block> ARCANE_BLOCK = registerBlock("arcane_block", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.0f, 6.0f).m_60999_()));
    public static final RegistryObject<Block> LAVAGEN = registerBlock("lavagen", () ->
            new LavaGenBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0f, 6.0f).m_60999_()));
    /**
     * The id is "alloys": ModLoadingTest finds this block's item as eclipsenexusmod:alloys, while
     * the recipe type and serializer use "alloy".
     */
    public static final RegistryObject<Block> ALLOY = registerBlock("alloys", () ->
            new AlloySBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0f, 6.0f).m_60999_()));

    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // registered.get() sits inside the supplier, so it is only called once the block entry
        // exists; calling it eagerly here would throw because nothing is registered yet.
        Items.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
