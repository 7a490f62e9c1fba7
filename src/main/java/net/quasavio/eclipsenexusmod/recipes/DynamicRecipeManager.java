/*
 * Gathers alloy recipes from three sources into one static map keyed by recipe id: recipes
 * registered in code through addApiRecipe, JSON files under the config directory, and data pack
 * JSON handed to a reload listener. Each full load clears the map, restores the API recipes and
 * then adds the config files. A reload then adds data pack entries last, so for an equal id a
 * config file replaces an API recipe and a data pack entry replaces both. The first load runs
 * lazily on world load or first lookup unless a reload has already run, and a missing config
 * directory is created and seeded with example files.
 */
package net.quasavio.eclipsenexusmod.recipes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class DynamicRecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Pretty printing only shapes the example files written by createExampleRecipes; reading does
     * not depend on it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is relative, so it resolves against the process working directory.
     */
    private static final Path RECIPES_DIR = Paths.get("config/eclipsenexusmod/recipes/");
    /**
     * Shared by every method here and by the reload listener, rebuilt on each load and read
     * through getDynamicRecipes and getRecipeById.
     */
    private static final Map<ResourceLocation, AlloyRecipe> DYNAMIC_RECIPES = new HashMap<>();

    /**
     * Recipes added by other mods through EclipseNexusAPI; every reload puts them back.
     */
    private static final Map<ResourceLocation, AlloyRecipe> API_RECIPES = new HashMap<>();

    /**
     * Nothing sets this back to false, so once any path has loaded, only reloads read the
     * directory again.
     */
    private static boolean recipesLoaded = false;

    /**
     * Writing to both maps makes the recipe visible at once and lets it survive the clear in
     * loadExternalRecipes. An id already present is overwritten in both maps, and a config file or
     * data pack entry with the same id replaces it in DYNAMIC_RECIPES on the next load.
     */
    public static void addApiRecipe(AlloyRecipe recipe) {
        API_RECIPES.put(recipe.m_6423_(), recipe);
        DYNAMIC_RECIPES.put(recipe.m_6423_(), recipe);
    }

    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        // A fresh listener is registered each time the event fires, so each resource reload
        // re-reads the config directory along with the data pack recipes.
        event.addListener(new DynamicRecipeReloadListener());
    }

    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        // This flag is set here, in getDynamicRecipes and by the reload listener, so the directory
        // is read at most once through these two paths. Later reads come only from the reload
        // listener.
        if (!recipesLoaded) {
            loadExternalRecipes();
            recipesLoaded = true;
        }
    }

    /**
     * Returns the map's live values view rather than a copy, so a caller holding it sees later
     * reloads, and iteration order follows the HashMap, not file or registration order.
     */
    public static Collection<AlloyRecipe> getDynamicRecipes() {
        if (!recipesLoaded) {
            loadExternalRecipes();
            recipesLoaded = true;
        }
        return DYNAMIC_RECIPES.values();
    }

    /**
     * This lookup never triggers a load, so before the first load it finds only API recipes; an
     * unknown id gives an empty Optional.
     */
    public static Optional<AlloyRecipe> getRecipeById(ResourceLocation id) {
        return Optional.ofNullable(DYNAMIC_RECIPES.get(id));
    }

    /**
     * The folder name passed to the superclass picks which data pack JSON files reach the map,
     * keyed by their resource ids.
     */
    private static class DynamicRecipeReloadListener extends SimpleJsonResourceReloadListener {
        public DynamicRecipeReloadListener() {
            super(GSON, "eclipsenexusmod_recipes");
        }

        @Override
        protected void m_5787_(Map<ResourceLocation, JsonElement> jsonMap, ResourceManager resourceManager, ProfilerFiller profiler) {
            // Reading the config directory clears DYNAMIC_RECIPES first, so it runs before the data
            // pack recipes are added, and marks the recipes loaded so no later first use clears them.
            loadExternalRecipes();
            recipesLoaded = true;
            // Data pack ids are used as they come, without the dynamic_ prefix, and are put after
            // the config files, so an equal id replaces a config or API recipe.
            for (Map.Entry<ResourceLocation, JsonElement> entry : jsonMap.entrySet()) {
                try {
                    JsonElement element = entry.getValue();
                    // Elements that are not JSON objects are skipped without a log line, a null
                    // from fromJson is skipped as well, and an exception skips only that entry.
                    if (element.isJsonObject()) {
                        JsonObject json = element.getAsJsonObject();
                        AlloyRecipe recipe = AlloyRecipe.fromJson(entry.getKey(), json);
                        if (recipe != null) {
                            DYNAMIC_RECIPES.put(entry.getKey(), recipe);
                        }
                    }
                } catch (Exception e) {
                    LOGGER.error("Помилка завантаження рецепту {}: {}", entry.getKey(), e.getMessage());
                }
            }
        }
    }

    private static void loadExternalRecipes() {
        try {
            // Examples are written only when the directory is missing, so deleting them from an
            // existing directory does not bring them back. If creating the directory throws, the
            // outer catch leaves the map as the previous load left it.
            if (!Files.exists(RECIPES_DIR)) {
                Files.createDirectories(RECIPES_DIR);
                createExampleRecipes();
            }

            // Clearing drops recipes from deleted files and earlier data pack entries, and
            // re-adding API_RECIPES right after keeps code-registered recipes. If the walk below
            // then fails, the map holds only API recipes.
            DYNAMIC_RECIPES.clear();
            DYNAMIC_RECIPES.putAll(API_RECIPES);

            // Files.walk descends into subdirectories and its stream must be closed, hence the
            // try-with-resources. Only the file name feeds the id, so equal names in different
            // folders map to one id and the last one walked wins.
            try (Stream<Path> paths = Files.walk(RECIPES_DIR)) {
                paths
                        .filter(path -> path.toString().endsWith(".json"))
                        .forEach(path -> {
                            // A failure in reading, parsing, building the id or fromJson is logged
                            // and skips only this file; the walk goes on.
                            try (FileReader reader = new FileReader(path.toFile())) {
                                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                                // replace removes every occurrence of .json, not just the suffix;
                                // for example normal_alloy.json gives the id
                                // eclipsenexusmod:dynamic_normal_alloy.
                                String fileName = path.getFileName().toString().replace(".json", "");
                                ResourceLocation id = new ResourceLocation("eclipsenexusmod", "dynamic_" + fileName);

                                AlloyRecipe recipe = AlloyRecipe.fromJson(id, json);
                                if (recipe != null) {
                                    DYNAMIC_RECIPES.put(id, recipe);
                                    LOGGER.info("Завантажено динамічний рецепт: {}", fileName);
                                }
                            } catch (Exception e) {
                                LOGGER.error("Помилка завантаження рецепту {}: {}", path, e.getMessage());
                            }
                        });
            }

            // The count includes the API recipes restored above, not only the files.
            LOGGER.info("Завантажено {} динамічних рецептів", DYNAMIC_RECIPES.size());

        } catch (Exception e) {
            LOGGER.error("Помилка завантаження динамічних рецептів: {}", e.getMessage());
        }
    }

    /**
     * Writes three example files, each with a type, an ingredients array of item and count
     * objects, a result, a cookingtime and an energy value. Exceptions are caught here so
     * loadExternalRecipes still walks the directory; a failed write stops the later examples but
     * keeps the files already written.
     */
    private static void createExampleRecipes() {
        try {
            JsonObject normalRecipe = new JsonObject();
            normalRecipe.addProperty("type", "eclipsenexusmod:alloy");

            JsonArray normalIngredients = new JsonArray();
            JsonObject copper = new JsonObject();
            copper.addProperty("item", "minecraft:copper_ingot");
            copper.addProperty("count", 3);
            normalIngredients.add(copper);
            JsonObject iron = new JsonObject();
            iron.addProperty("item", "minecraft:iron_ingot");
            iron.addProperty("count", 1);
            normalIngredients.add(iron);
            normalRecipe.add("ingredients", normalIngredients);

            JsonObject normalResult = new JsonObject();
            normalResult.addProperty("item", "minecraft:iron_ingot");
            normalResult.addProperty("count", 2);
            normalRecipe.add("result", normalResult);

            normalRecipe.addProperty("cookingtime", 200);
            normalRecipe.addProperty("energy", 1000);

            // writeString creates the file or replaces an existing one.
            Files.writeString(RECIPES_DIR.resolve("normal_alloy.json"), GSON.toJson(normalRecipe));

            JsonObject complexRecipe = new JsonObject();
            complexRecipe.addProperty("type", "eclipsenexusmod:alloy");

            JsonArray complexIngredients = new JsonArray();
            JsonObject gold = new JsonObject();
            gold.addProperty("item", "minecraft:gold_ingot");
            gold.addProperty("count", 2);
            complexIngredients.add(gold);
            JsonObject diamond = new JsonObject();
            diamond.addProperty("item", "minecraft:diamond");
            diamond.addProperty("count", 1);
            complexIngredients.add(diamond);
            JsonObject redstone = new JsonObject();
            redstone.addProperty("item", "minecraft:redstone");
            redstone.addProperty("count", 4);
            complexIngredients.add(redstone);
            complexRecipe.add("ingredients", complexIngredients);

            JsonObject complexResult = new JsonObject();
            complexResult.addProperty("item", "minecraft:gold_ingot");
            complexResult.addProperty("count", 1);
            complexRecipe.add("result", complexResult);

            complexRecipe.addProperty("cookingtime", 100);
            complexRecipe.addProperty("energy", 1500);

            Files.writeString(RECIPES_DIR.resolve("complex_alloy.json"), GSON.toJson(complexRecipe));

            JsonObject instantRecipe = new JsonObject();
            instantRecipe.addProperty("type", "eclipsenexusmod:alloy");

            JsonArray instantIngredients = new JsonArray();
            JsonObject netherite = new JsonObject();
            netherite.addProperty("item", "minecraft:netherite_ingot");
            netherite.addProperty("count", 2);
            instantIngredients.add(netherite);
            JsonObject emerald = new JsonObject();
            emerald.addProperty("item", "minecraft:emerald");
            emerald.addProperty("count", 3);
            instantIngredients.add(emerald);
            instantRecipe.add("ingredients", instantIngredients);

            JsonObject instantResult = new JsonObject();
            instantResult.addProperty("item", "minecraft:diamond");
            instantResult.addProperty("count", 1);
            instantRecipe.add("result", instantResult);

            instantRecipe.addProperty("cookingtime", 0);
            instantRecipe.addProperty("energy", 5000);

            Files.writeString(RECIPES_DIR.resolve("instant_alloy.json"), GSON.toJson(instantRecipe));

            LOGGER.info("Створено приклади рецептів з кількістю предметів");

        } catch (Exception e) {
            LOGGER.error("Помилка створення прикладів рецептів: {}", e.getMessage());
        }
    }
}
