// Stand-in for Minecraft 1.20.1's RecipeManager: loads data pack recipes through the registered serializers.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private final Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes = new HashMap<>();

    public RecipeManager() { super(new GsonBuilder().create(), "recipes"); }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> jsonMap, ResourceManager resourceManager, ProfilerFiller profiler) {
        recipes.clear();
        // Unlike Forge's RecipeManager, nothing here skips ids whose path starts with an
        // underscore or tests a recipe's "conditions", so every entry is parsed.
        jsonMap.forEach((id, json) -> {
            try {
                JsonObject object = json.getAsJsonObject();
                String type = GsonHelper.text(object, "type");
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
                if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
                Recipe<?> recipe = serializer.m_6729_(id, object);
                recipes.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(id, recipe);
            } catch (RuntimeException e) {
                // Any RuntimeException is logged and skipped, where the game catches only
                // IllegalArgumentException and JsonParseException.
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        LOGGER.info("Loaded {} recipes", recipes.values().stream().mapToInt(Map::size).sum());
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.getOrDefault(type, Map.of()).values().stream().map(recipe -> (T) recipe).filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }

    /** Host's part: the recipes of one type, by id. */
    public Map<ResourceLocation, Recipe<?>> byType(RecipeType<?> type) { return recipes.getOrDefault(type, Map.of()); }
}
