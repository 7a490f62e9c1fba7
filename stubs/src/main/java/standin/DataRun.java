// The stand-in host's data run: does Forge's part of a data run (runData), writing the mod's generated resources.
package standin;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;

public final class DataRun {
    private DataRun() { }

    /** Loads the mod, fires GatherDataEvent on the mod buses and runs the providers the mods added; args: [output folder], default src/generated/resources. */
    public static void main(String[] args) {
        Path output = Path.of(args.length > 0 ? args[0] : "src/generated/resources").toAbsolutePath().normalize();
        Host.load();
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() { });
        Host.postToMods(new GatherDataEvent(generator, new ExistingFileHelper(), lookup, true, true));
        for (String provider : generator.run()) System.out.println("Ran data provider " + provider);
        System.out.println("Wrote generated resources to " + output);
    }
}
