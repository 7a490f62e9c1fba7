/*
 * Adds the mod's data providers when a data run posts GatherDataEvent on the mod bus. gatherData
 * takes the generator, its pack output, the existing-file helper and the lookup future from the
 * event, then registers five providers, each switched on by includeServer or includeClient.
 */
package net.quasavio.eclipsenexusmod.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.quasavio.eclipsenexusmod.EclipseNexusMod;
import net.quasavio.eclipsenexusmod.datagen.loot.ModBlockLootTables;

/**
 * GatherDataEvent is a mod-bus event, so without bus = MOD gatherData would never be called.
 */
@Mod.EventBusSubscriber(modid = EclipseNexusMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    /**
     * Models and block states are client resources; recipes, loot tables and tags are server
     * data, so each provider only runs when its side is included in the data run.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        generator.addProvider(event.includeServer(), new ModRecipeProvider(packOutput));
        // No table is marked required (Set.of()), and the single sub-provider is created from
        // ModBlockLootTables::new under the f_81421_ parameter set.
        generator.addProvider(event.includeServer(), new LootTableProvider(packOutput, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.f_81421_))));

        generator.addProvider(event.includeClient(), new ModBlockStateProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(packOutput, existingFileHelper));

        // Only the tag generator takes lookupProvider, which is still a future when it is passed
        // in.
        generator.addProvider(event.includeServer(), new ModBlockTagGenerator(packOutput, lookupProvider, existingFileHelper));
    }
}
