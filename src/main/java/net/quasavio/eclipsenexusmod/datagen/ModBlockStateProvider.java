/*
 * Produces blockstate and model JSON for the mod's three blocks when the Forge data generator
 * calls registerStatesAndModels. ARCANE_BLOCK gets a generated cube-all model plus a matching item
 * model via blockWithItem, while LAVAGEN and ALLOY get blockstates pointing at model files under
 * block/.
 */
package net.quasavio.eclipsenexusmod.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "eclipsenexusmod", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        blockWithItem(Blocks.ARCANE_BLOCK);
        // UncheckedModelFile names the model without checking that the file exists, so
        // block/lavagen has to be supplied by hand.
        simpleBlock(Blocks.LAVAGEN.get(), new ModelFile.UncheckedModelFile(modLoc("block/lavagen")));
        simpleBlock(Blocks.ALLOY.get(), new ModelFile.UncheckedModelFile(modLoc("block/alloy")));
    }

    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }
}
