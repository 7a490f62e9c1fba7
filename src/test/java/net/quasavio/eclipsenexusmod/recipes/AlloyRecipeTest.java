/*
 * Checks alloy recipes from each source the smelter draws on. These are data pack files in a
 * temporary pack folder, the AlloyRecipe serializer and its network form, the config folder listed
 * by DynamicRecipeManager, and recipes added through EclipseNexusAPI. Host starts a server on the
 * pack, reloads it or builds levels, and craftOnce runs one smelter tick to read what comes out.
 * The config folder on disk and the API's upgrade list outlive a single test, so the tests that
 * change them restore them in finally blocks.
 */
package net.quasavio.eclipsenexusmod.recipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;
import net.quasavio.eclipsenexusmod.Blocks.entity.AlloySEntity;
import net.quasavio.eclipsenexusmod.Items.Items;
import net.quasavio.eclipsenexusmod.api.EclipseNexusAPI;
import standin.Host;

class AlloyRecipeTest {
    /**
     * Resolved against the working directory, so tests write into this real folder and not the
     * temporary pack.
     */
    private static final Path CONFIG = Paths.get("config/eclipsenexusmod/recipes");
    /**
     * A new folder for each test. Files under data/testpack become recipes in the testpack
     * namespace, as testpack:nitro shows.
     */
    @TempDir Path pack;

    private static JsonObject json(String text) { return JsonParser.parseString(text).getAsJsonObject(); }

    /**
     * cookingtime 0 and energy 10 are what let craftOnce's single tick on 1000 energy produce a
     * result.
     */
    private static String recipe(String input, int count, String result, int resultCount) {
        return "{\"type\":\"eclipsenexusmod:alloy\",\"ingredients\":[{\"item\":\"" + input + "\",\"count\":" + count + "}],"
                + "\"result\":{\"item\":\"" + result + "\",\"count\":" + resultCount + "},\"cookingtime\":0,\"energy\":10}";
    }

    private void write(String folder, String name, String text) throws Exception {
        // The folder decides the kind: recipes holds normal recipes, while eclipsenexusmod_recipes
        // holds the ones DynamicRecipeManager lists.
        Path file = pack.resolve("data/testpack/" + folder + "/" + name + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /** Places a powered smelter, puts the stack in input 0, ticks once and returns the output. */
    private static ItemStack craftOnce(Level level, ItemStack input) {
        // The block at (9, 64, 9) is removed at the end, so the next call on the same level places
        // a fresh smelter there.
        AlloySEntity smelter = (AlloySEntity) level.placeBlock(new BlockPos(9, 64, 9), Blocks.ALLOY.get());
        smelter.receiveEnergy(1000, false);
        IItemHandler items = smelter.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        items.insertItem(0, input, false);
        level.tick();
        level.removeBlock(new BlockPos(9, 64, 9));
        // Slot 3 is the output, and it is read through the handler after the block is gone.
        return items.getStackInSlot(3);
    }

    private static Set<String> dynamicIds() {
        // Returns the ids as strings so tests can compare them with plain text ids.
        return DynamicRecipeManager.getDynamicRecipes().stream().map(r -> r.m_6423_().toString()).collect(Collectors.toSet());
    }

    @Test
    void dataPackRecipeGoesThroughTheSerializerToTheSmelter() throws Exception {
        write("recipes", "nitro", recipe("eclipsenexusmod:raw_nitro", 2, "eclipsenexusmod:ingot", 3));
        Level level = Host.startServer(pack);
        assertTrue(Host.recipes().byType(AlloyRecipe.Type.INSTANCE).containsKey(new ResourceLocation("testpack:nitro")));
        // Two raw nitro, as the recipe asks, give 3 ingots in the one tick.
        ItemStack output = craftOnce(level, new ItemStack(Items.RNITRO.get(), 2));
        assertTrue(ItemStack.matches(new ItemStack(Items.INGOT.get(), 3), output));
        // Written after the server started, so the second startServer has to load it. Five
        // pyrosteel in still give one seal in one tick.
        write("recipes", "sealed", recipe("eclipsenexusmod:pyrosteel", 1, "eclipsenexusmod:abyssal_seal", 1));
        assertEquals(1, craftOnce(Host.startServer(pack), new ItemStack(Items.PYROSTEEL.get(), 5)).m_41613_());
    }

    @Test
    void serializerDefaultsAndNetworkRoundTrip() {
        Host.load();
        AlloyRecipe plain = AlloyRecipe.Serializer.INSTANCE.m_6729_(new ResourceLocation("t:plain"),
                json("{\"ingredients\":[{\"item\":\"minecraft:emerald\"}],\"result\":{\"item\":\"minecraft:diamond\"}}"));
        // With cookingtime, energy and both counts left out, the serializer fills in 200, 1000, 1
        // and 1.
        assertEquals(List.of(200, 1000, 1, 1), List.of(plain.getCookingTime(), plain.getEnergyRequired(), plain.getRequiredCount(0), plain.m_8043_(null).m_41613_()));
        AlloyRecipe sent = AlloyRecipe.fromJson(new ResourceLocation("t:sent"), json(recipe("minecraft:emerald", 4, "minecraft:diamond", 2)));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // Written with m_6178_ and read back with m_8005_ from the same buffer. The counts,
        // ingredient, result, cooking time and energy all survive the trip.
        AlloyRecipe.Serializer.INSTANCE.m_6178_(buffer, sent);
        AlloyRecipe received = AlloyRecipe.Serializer.INSTANCE.m_8005_(sent.m_6423_(), buffer);
        assertEquals(List.of(4), received.getIngredientCounts());
        assertTrue(received.m_7527_().get(0).test(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("emerald")))));
        assertTrue(ItemStack.matches(sent.m_8043_(null), received.m_8043_(null)));
        assertEquals(List.of(0, 10), List.of(received.getCookingTime(), received.getEnergyRequired()));
    }

    @Test
    void matchingBatchesAndConsumingFollowTheCounts() {
        Host.load();
        ItemStack nitro = new ItemStack(Items.RNITRO.get());
        Ingredient one = Ingredient.m_43917_(json("{\"item\":\"eclipsenexusmod:raw_nitro\"}"));
        // Two ingredients that each take one raw nitro, giving 5 plates.
        AlloyRecipe twice = new AlloyRecipe(new ResourceLocation("t:twice"), new Ingredient[] { one, one }, new ItemStack(Items.PLATE.get(), 5), 10, 10);
        SimpleContainer container = new SimpleContainer(4);
        container.m_6836_(0, new ItemStack(Items.RNITRO.get(), 7));
        // Slot 0 alone does not match, because the second ingredient needs slot 1 filled too.
        assertFalse(twice.m_5818_(container, null));
        container.m_6836_(1, new ItemStack(Items.RNITRO.get(), 3));
        assertTrue(twice.m_5818_(container, null));
        // 7 and 3 nitro with an empty output slot allow 10 crafts.
        assertEquals(10, twice.getMaxCraftingAmount(container));
        container.m_6836_(3, new ItemStack(Items.PLATE.get(), 56));
        // 56 plates already in output slot 3 leave room for only one more batch of 5.
        assertEquals(1, twice.getMaxCraftingAmount(container));
        container.m_6836_(3, nitro);
        // A different item in the output slot allows no craft at all.
        assertEquals(0, twice.getMaxCraftingAmount(container));
        twice.consumeIngredients(container, 3);
        // Three crafts at two nitro each take 6, all from slot 0 (7 to 1), leaving slot 1 at 3.
        assertEquals(List.of(1, 3), List.of(container.m_8020_(0).m_41613_(), container.m_8020_(1).m_41613_()));
        // A count of 0 in the JSON is rejected with IllegalStateException at parse time.
        assertThrows(IllegalStateException.class, () -> AlloyRecipe.fromJson(new ResourceLocation("t:zero"), json(recipe("minecraft:emerald", 0, "minecraft:diamond", 1))));
    }

    @Test
    void configFolderExamplesLoadAndBadFilesAreSkipped() throws Exception {
        Host.startServer(pack);
        // Config files appear as eclipsenexusmod:dynamic_ followed by the file name.
        assertTrue(dynamicIds().containsAll(Set.of("eclipsenexusmod:dynamic_normal_alloy", "eclipsenexusmod:dynamic_complex_alloy", "eclipsenexusmod:dynamic_instant_alloy")));
        Path normal = CONFIG.resolve("normal_alloy.json");
        // Kept so the finally block can write the file back unchanged.
        String original = Files.readString(normal);
        Files.writeString(CONFIG.resolve("broken.json"), "{ not json");
        Files.writeString(CONFIG.resolve("unknown.json"), recipe("minecraft:no_such_item", 1, "minecraft:diamond", 1));
        Files.writeString(CONFIG.resolve("zero.json"), recipe("minecraft:emerald", 0, "minecraft:diamond", 1));
        Files.writeString(CONFIG.resolve("extra.json"), recipe("minecraft:emerald", 1, "minecraft:diamond", 1));
        // Every 200 in the file becomes 100, and the assert expects the cooking time to follow.
        Files.writeString(normal, original.replace("200", "100"));
        try {
            // The reload picks up the changed folder: the broken, unknown-item and zero-count
            // files are left out, while the valid extra file still loads.
            Host.reload();
            Set<String> ids = dynamicIds();
            assertTrue(ids.contains("eclipsenexusmod:dynamic_extra"));
            assertFalse(ids.contains("eclipsenexusmod:dynamic_broken") || ids.contains("eclipsenexusmod:dynamic_unknown") || ids.contains("eclipsenexusmod:dynamic_zero"));
            assertEquals(100, DynamicRecipeManager.getRecipeById(new ResourceLocation("eclipsenexusmod:dynamic_normal_alloy")).get().getCookingTime());
        } finally {
            // Deletes the four added files, restores normal_alloy and reloads, so later tests see
            // the folder's first recipes.
            for (String name : List.of("broken", "unknown", "zero", "extra")) Files.delete(CONFIG.resolve(name + ".json"));
            Files.writeString(normal, original);
            Host.reload();
        }
    }

    @Test
    void dataPackRecipesSurviveTheReloadAndLevelLoad() throws Exception {
        // A file in a pack's eclipsenexusmod_recipes folder gets the pack's namespace in the
        // dynamic list.
        write("eclipsenexusmod_recipes", "packed", recipe("eclipsenexusmod:luminite", 1, "eclipsenexusmod:plate", 1));
        Host.startServer(pack);
        assertTrue(dynamicIds().contains("testpack:packed"));
        // Building another level must not clear the pack's dynamic recipes.
        Level level = Host.level(false, "the_end");
        assertTrue(dynamicIds().contains("testpack:packed"));
        assertEquals(1, craftOnce(level, new ItemStack(Items.LUMINITE.get())).m_41613_());
    }

    @Test
    void apiRecipesAreCraftedAndKeptAndUnregisteredUpgradesRefused() {
        Level level = Host.startServer(pack);
        Ingredient seed = Ingredient.m_43917_(json("{\"item\":\"eclipsenexusmod:fseed\"}"));
        // Registered under the id othermod:seed_gem. The reload comes after this call and before
        // crafting, and one seed then gives 2 of Items.SGEM.
        EclipseNexusAPI.addAlloyRecipe("othermod:seed_gem", new Ingredient[] { seed }, new ItemStack(Items.SGEM.get(), 2), 0, 10);
        Host.reload();
        assertTrue(ItemStack.matches(new ItemStack(Items.SGEM.get(), 2), craftOnce(level, new ItemStack(Items.SEED.get()))));
        EclipseNexusAPI.unregisterUpgradeItem(Items.PU.get());
        try {
            assertFalse(EclipseNexusAPI.getValidUpgrades().contains(Items.PU.get()));
            AlloySEntity smelter = (AlloySEntity) level.placeBlock(new BlockPos(1, 1, 1), Blocks.ALLOY.get());
            IItemHandler items = smelter.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
            // Slot 4 hands back the whole upgrade (count 1), so the unregistered item is refused.
            assertEquals(1, items.insertItem(4, new ItemStack(Items.PU.get()), false).m_41613_());
        } finally {
            // Re-registers Items.PU, because the API's list of valid upgrades outlives this test.
            EclipseNexusAPI.registerUpgradeItem(Items.PU.get());
        }
    }
}
