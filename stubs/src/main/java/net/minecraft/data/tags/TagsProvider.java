// Stand-in for Minecraft 1.20.1's TagsProvider (with Forge's mod id): writes the tags a provider adds to data/<ns>/tags/<registry>s/.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<TagKey<T>, List<String>> builders = new LinkedHashMap<>();

    /**
     * The file helper is ignored; the game's provider checks that each entry exists and fails the
     * run on a missing one, which this stub never does.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** Host's part: the entry ids of a tag, made empty on first use. */
    protected List<String> entries(TagKey<T> tag) { return builders.computeIfAbsent(tag, t -> new ArrayList<>()); }

    @Override
    public CompletableFuture<?> run() {
        return lookupProvider.thenAccept(lookup -> {
            builders.clear();
            m_6577_(lookup);
            // The game's own registries keep their tags in a plural folder: tags/blocks, tags/items.
            String folder = "tags/" + registryKey.location().m_135815_() + "s";
            builders.forEach((tag, values) -> {
                JsonObject json = new JsonObject();
                JsonArray array = new JsonArray();
                values.forEach(array::add);
                json.add("values", array);
                DataProvider.save(json, output.json(false, folder, tag.location()));
            });
        });
    }

    @Override public String getName() { return "Tags for " + registryKey.location() + " mod id " + modId; }
}
