/*
 * Declares a deferred register of block entity types for the "eclipsenexusmod" namespace, with two
 * entries, "alloys" and "lavagen", each pairing an entity constructor with a block from Blocks.
 */
package net.quasavio.eclipsenexusmod.Blocks.entity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "eclipsenexusmod");

    public static final RegistryObject<BlockEntityType<AlloySEntity>> ALLOYS =
            BLOCK_ENTITIES.register("alloys", () -> BlockEntityType.Builder.m_155273_(AlloySEntity::new, Blocks.ALLOY.get())
                    .m_58966_(null));
    /**
     * The Blocks entry is read inside the supplier, so the block must be registered by the time
     * this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<LavaGenEntity>> LAVAGEN =
            BLOCK_ENTITIES.register("lavagen", () -> BlockEntityType.Builder.m_155273_(LavaGenEntity::new, Blocks.LAVAGEN.get())
                    .m_58966_(null));
}
