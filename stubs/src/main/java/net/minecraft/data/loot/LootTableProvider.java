// Stand-in for Minecraft 1.20.1's LootTableProvider: writes the tables of its sub-providers to data/<ns>/loot_tables/.
package net.minecraft.data.loot;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final List<SubProviderEntry> subProviders;

    /**
     * The required tables are ignored; the game's provider fails when one of them is missing and
     * also validates every table, which this stub does not.
     */
    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.output = output;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> run() {
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().generate((id, table) -> {
                // The table's type comes first, as the game writes it; each table draws from its own random sequence.
                JsonObject json = new JsonObject();
                json.addProperty("type", entry.paramSet().name().toString());
                table.entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
                json.addProperty("random_sequence", id.toString());
                DataProvider.save(json, output.json(false, "loot_tables", id));
            });
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) { }
}
