// Stand-in for Minecraft 1.20.1's LootContextParamSet: the kind of a loot table, written as its "type".
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSet {
    private final ResourceLocation name;

    LootContextParamSet(ResourceLocation name) { this.name = name; }

    /** Host's part: the set's id, which a loot table names as its type. */
    public ResourceLocation name() { return name; }
}
