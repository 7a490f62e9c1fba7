// Stand-in for Minecraft 1.20.1's BlockLootSubProvider (with Forge's getKnownBlocks): the loot tables of blocks, at <ns>:blocks/<name>.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Set<Item> explosionResistant;
    private final Map<ResourceLocation, JsonObject> map = new HashMap<>();

    /**
     * The feature set is ignored here; the game's provider skips known blocks whose features it
     * does not enable.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) { this.explosionResistant = explosionResistant; }

    protected abstract void m_245660_();

    protected Iterable<Block> getKnownBlocks() { return ForgeRegistries.BLOCKS.getValues(); }

    /** A table dropping the block's item, unless the block is blown up (explosion-resistant items always drop). */
    protected void m_245724_(Block block) {
        Item item = block.m_5456_();
        JsonObject entry = new JsonObject(), pool = new JsonObject(), table = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", ForgeRegistries.ITEMS.getKey(item).toString());
        pool.addProperty("bonus_rolls", 0.0);
        if (!explosionResistant.contains(item)) {
            JsonObject condition = new JsonObject();
            condition.addProperty("condition", "minecraft:survives_explosion");
            JsonArray conditions = new JsonArray();
            conditions.add(condition);
            pool.add("conditions", conditions);
        }
        JsonArray entries = new JsonArray(), pools = new JsonArray();
        entries.add(entry);
        pool.add("entries", entries);
        pool.addProperty("rolls", 1.0);
        pools.add(pool);
        table.add("pools", pools);
        map.put(lootTable(block), table);
    }

    private static ResourceLocation lootTable(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return new ResourceLocation(id.namespace(), "blocks/" + id.m_135815_());
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, JsonObject> output) {
        map.clear();
        m_245660_();
        for (Block block : getKnownBlocks()) {
            // Tables are keyed by registry id here; the game takes the block's own loot table id
            // and skips blocks that have none, while this stub still demands a table for them.
            JsonObject table = map.remove(lootTable(block));
            if (table == null) throw new IllegalStateException("Missing loottable '" + lootTable(block) + "' for '" + block + "'");
            output.accept(lootTable(block), table);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }
}
