// Stand-in for Minecraft 1.20.1's StringTag: only what this mod uses.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override public Tag copyTag() { return this; }
}
