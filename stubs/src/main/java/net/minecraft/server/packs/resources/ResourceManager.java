// Stand-in for Minecraft 1.20.1's ResourceManager: the data packs the host points at, as folders holding data/<namespace>/...
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** Host's part: every file under data/<namespace>/<folder>/ with the given ending, by id (namespace:path without the ending). */
    Map<ResourceLocation, Path> listResources(String folder, String ending);

    /** Host's part: a resource manager over these pack folders, later packs overriding earlier ones. */
    static ResourceManager of(List<Path> packs) {
        return (folder, ending) -> {
            Map<ResourceLocation, Path> found = new TreeMap<>();
            for (Path pack : packs) {
                Path data = pack.resolve("data");
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.toList()) {
                        Path root = namespace.resolve(folder);
                        if (!Files.isDirectory(root)) continue;
                        try (Stream<Path> files = Files.walk(root)) {
                            files.filter(file -> file.toString().endsWith(ending)).forEach(file -> {
                                String path = root.relativize(file).toString().replace('\\', '/');
                                found.put(new ResourceLocation(namespace.getFileName().toString(), path.substring(0, path.length() - ending.length())), file);
                            });
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return found;
        };
    }
}
