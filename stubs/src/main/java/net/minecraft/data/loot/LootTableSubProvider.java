// Stand-in for Minecraft 1.20.1's LootTableSubProvider: makes a set of loot tables.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface LootTableSubProvider {
    /** Host's part: hands each table (id, JSON without its type) to the output. */
    void generate(BiConsumer<ResourceLocation, JsonObject> output);
}
