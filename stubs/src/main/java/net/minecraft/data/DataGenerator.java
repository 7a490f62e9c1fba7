// Stand-in for Minecraft 1.20.1's DataGenerator (with Forge's additions): holds the providers of a data run.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataGenerator {
    private final PackOutput packOutput;
    private final Set<String> providerIds = new HashSet<>();
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    /** Host's part: a generator writing under this folder. */
    public DataGenerator(Path output) { packOutput = new PackOutput(output); }

    public PackOutput getPackOutput() { return packOutput; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (!providerIds.add(provider.getName())) throw new IllegalStateException("Duplicate provider: " + provider.getName());
        if (run) providersToRun.put(provider.getName(), provider);
        return provider;
    }

    /** Host's part: runs the providers added to run, in order; returns their names. */
    public List<String> run() {
        providersToRun.values().forEach(provider -> provider.run().join());
        return new ArrayList<>(providersToRun.keySet());
    }
}
