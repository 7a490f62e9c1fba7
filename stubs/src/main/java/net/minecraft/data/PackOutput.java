// Stand-in for Minecraft 1.20.1's PackOutput: the output root of a data run.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) { this.outputFolder = outputFolder; }

    /** Host's part: the JSON file of this id in a resource pack (assets/) or a data pack (data/): root/kind/namespace/folder/path.json. */
    public Path json(boolean assets, String folder, ResourceLocation id) {
        return outputFolder.resolve(assets ? "assets" : "data").resolve(id.namespace()).resolve(folder).resolve(id.m_135815_() + ".json");
    }
}
