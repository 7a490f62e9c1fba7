// Stand-in for Minecraft 1.20.1's DataProvider: a provider the data run runs, writing its files.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider {
    /** Host's part: writes this provider's files, as the data run does. */
    CompletableFuture<?> run();

    /** Host's part: the provider's name; a data run holds one provider per name. */
    String getName();

    /** Host's part: writes the JSON to the file, two-space indented, as the game writes its generated files. */
    static void save(JsonElement json, Path path) {
        // Unlike the game, keys are not sorted (type, parent, then alphabetical).
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException("Couldn't save file " + path, e);
        }
    }
}
