// Stand-in for Forge's ModelProvider: builds models in one folder (block/, item/) and writes them to assets/<ns>/models/.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    private final String folder;
    private final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    private final ExistingFileHelper existingFileHelper;
    final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, BiFunction<ResourceLocation, ExistingFileHelper, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The builder of a model; a name without a folder goes in this provider's folder, one without a namespace in the mod's. */
    public T getBuilder(String path) {
        // Forge also records each id as generated with ExistingFileHelper here; this stub does
        // not.
        ResourceLocation id = path.contains(":") ? new ResourceLocation(path) : modLoc(path);
        if (!id.m_135815_().contains("/")) id = new ResourceLocation(id.namespace(), folder + "/" + id.m_135815_());
        return generatedModels.computeIfAbsent(id, loc -> factory.apply(loc, existingFileHelper));
    }

    public T withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public ResourceLocation modLoc(String name) { return new ResourceLocation(modid, name); }

    public ResourceLocation mcLoc(String name) { return new ResourceLocation(name); }

    void generateAll() { generatedModels.forEach((id, model) -> DataProvider.save(model.toJson(), output.json(true, "models", id))); }

    @Override
    public CompletableFuture<?> run() {
        generatedModels.clear();
        registerModels();
        generateAll();
        return CompletableFuture.completedFuture(null);
    }
}
