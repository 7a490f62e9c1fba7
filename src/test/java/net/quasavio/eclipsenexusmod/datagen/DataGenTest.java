/*
 * Runs DataRun.main with a JUnit temporary folder as its only argument, then reads back the JSON
 * written there. It checks a blockstate, block and item models, block tags and block loot tables.
 * Each expectation names a path under assets/eclipsenexusmod or data and a value in the parsed
 * object, so a renamed file or a changed key fails with the path in view.
 */
package net.quasavio.eclipsenexusmod.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.DataRun;

class DataGenTest {
    private static final String NS = "eclipsenexusmod:";
    /**
     * Order matters: tag files are compared as lists, so their values must list the three blocks
     * in this order.
     */
    private static final List<String> BLOCKS = List.of(NS + "arcane_block", NS + "lavagen", NS + "alloys");

    private static JsonObject read(Path file) throws IOException {
        // Parses the whole file. A missing file throws IOException and fails the test, as does
        // JSON whose top level is not an object.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static List<String> strings(JsonArray array) {
        return array.asList().stream().map(e -> e.getAsString()).toList();
    }

    @Test
    void dataRunWritesTheModsGeneratedResources(@TempDir Path out) throws IOException {
        DataRun.main(new String[] {out.toString()});
        Path assets = out.resolve("assets/eclipsenexusmod"), data = out.resolve("data");

        JsonObject alloys = read(assets.resolve("blockstates/alloys.json"));
        // The blockstate has one variant, under the empty key, and it points at block/alloy rather
        // than block/alloys.
        assertEquals(NS + "block/alloy", alloys.getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString());
        JsonObject arcane = read(assets.resolve("models/block/arcane_block.json"));
        assertEquals("minecraft:block/cube_all", arcane.get("parent").getAsString());
        assertEquals(NS + "block/arcane_block", arcane.getAsJsonObject("textures").get("all").getAsString());
        // The item model for a block takes the block model as its parent.
        assertEquals(NS + "block/arcane_block", read(assets.resolve("models/item/arcane_block.json")).get("parent").getAsString());

        // Each id in the space-separated list needs a flat item model whose layer0 is item/
        // followed by that id.
        for (String id : ("icon raw_nitro pickaxe_gem_diamond pickaxe_gem_iron pickaxe_gem_netherite pickaxe_gem_ultimate"
                + " pickaxe_gem_ultimate_activated armor_gem_diamond armor_gem_iron armor_gem_netherite armor_gem_ultimate"
                + " diamond_speed max_speed iron_speed netherite_speed double_upgrade power_upgrade 2x_upgrade 4x_upgrade"
                + " 8x_upgrade 16x_upgrade regeneration_amulet taraska psychic_assault blade_of_suffering abyssal_seal"
                + " pyrosteel ingot luminite").split(" ")) {
            JsonObject model = read(assets.resolve("models/item/" + id + ".json"));
            assertEquals("minecraft:item/generated", model.get("parent").getAsString());
            assertEquals(NS + "item/" + id, model.getAsJsonObject("textures").get("layer0").getAsString());
        }

        for (String tag : List.of("minecraft/tags/blocks/mineable/pickaxe", "minecraft/tags/blocks/needs_diamond_tool", "forge/tags/blocks/needs_netherite_tool"))
            assertEquals(BLOCKS, strings(read(data.resolve(tag + ".json")).getAsJsonArray("values")), tag);
        // needs_iron_tool holds alloys alone.
        assertEquals(List.of(NS + "alloys"), strings(read(data.resolve("minecraft/tags/blocks/needs_iron_tool.json")).getAsJsonArray("values")));

        for (String block : BLOCKS) {
            // substring drops the namespace and colon, so eclipsenexusmod:lavagen reads
            // loot_tables/blocks/lavagen.json.
            JsonObject table = read(data.resolve("eclipsenexusmod/loot_tables/blocks/" + block.substring(NS.length()) + ".json"));
            assertEquals("minecraft:block", table.get("type").getAsString());
            // Only the first pool, its first entry and its first condition are checked.
            JsonObject pool = table.getAsJsonArray("pools").get(0).getAsJsonObject();
            assertEquals(block, pool.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
            assertEquals("minecraft:survives_explosion", pool.getAsJsonArray("conditions").get(0).getAsJsonObject().get("condition").getAsString());
        }
    }
}
