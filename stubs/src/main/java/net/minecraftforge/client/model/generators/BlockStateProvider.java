// Stand-in for Forge's BlockStateProvider: writes block states, with the block and item models they build.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final Map<Block, JsonObject> registeredBlocks = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;
    private final ModelProvider<BlockModelBuilder> blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        blockModels = new ModelProvider<>(output, modid, "block", BlockModelBuilder::new, exFileHelper) {
            @Override protected void registerModels() { }
            @Override public String getName() { return "Block Models: " + modid; }
        };
        itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override protected void registerModels() { }
        };
    }

    protected abstract void registerStatesAndModels();

    public ResourceLocation modLoc(String name) { return new ResourceLocation(modid, name); }

    public ResourceLocation mcLoc(String name) { return new ResourceLocation(name); }

    /** A cube_all model named after the block, on the texture block/<name> of the block's namespace. */
    public ModelFile cubeAll(Block block) {
        ResourceLocation name = ForgeRegistries.BLOCKS.getKey(block);
        return blockModels.withExistingParent(name.m_135815_(), mcLoc("block/cube_all")).texture("all", new ResourceLocation(name.namespace(), "block/" + name.m_135815_()));
    }

    public void simpleBlock(Block block, ModelFile model) {
        JsonObject variant = new JsonObject(), variants = new JsonObject(), state = new JsonObject();
        variant.addProperty("model", model.getLocation().toString());
        variants.add("", variant);
        state.add("variants", variants);
        if (registeredBlocks.put(block, state) != null) throw new IllegalArgumentException("Block state for " + block + " is registered twice");
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        itemModels.getBuilder(ForgeRegistries.BLOCKS.getKey(block).m_135815_()).parent(model);
    }

    @Override
    public CompletableFuture<?> run() {
        registeredBlocks.clear();
        blockModels.generatedModels.clear();
        itemModels.generatedModels.clear();
        registerStatesAndModels();
        blockModels.generateAll();
        itemModels.generateAll();
        registeredBlocks.forEach((block, state) -> DataProvider.save(state, output.json(true, "blockstates", ForgeRegistries.BLOCKS.getKey(block))));
        return CompletableFuture.completedFuture(null);
    }

    @Override public String getName() { return "Block States: " + modid; }
}
