// Stand-in for Minecraft 1.20.1's Tag: only what this mod uses.
package net.minecraft.nbt;

public interface Tag {
    /** Host's part: a deep copy. */
    Tag copyTag();
}
