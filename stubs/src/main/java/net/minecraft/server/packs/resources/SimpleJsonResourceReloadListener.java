// Stand-in for Minecraft 1.20.1's SimpleJsonResourceReloadListener: reads data/<namespace>/<folder>/**.json and hands the map to m_5787_ (apply).
package net.minecraft.server.packs.resources;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> jsonMap, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override public void reload(ResourceManager resourceManager) {
        Map<ResourceLocation, JsonElement> jsonMap = new HashMap<>();
        for (Map.Entry<ResourceLocation, Path> entry : resourceManager.listResources(directory, ".json").entrySet()) {
            try (Reader reader = Files.newBufferedReader(entry.getValue())) {
                jsonMap.put(entry.getKey(), gson.fromJson(reader, JsonElement.class));
            } catch (Exception e) {
                LOGGER.error("Couldn't parse data file {} from {}", entry.getKey(), entry.getValue(), e);
            }
        }
        // Reads and applies in one step on the calling thread, with a profiler that does nothing.
        // The game reads the files in a separate prepare step first.
        m_5787_(jsonMap, resourceManager, new ProfilerFiller() { });
    }
}
