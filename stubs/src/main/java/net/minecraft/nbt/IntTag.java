// Stand-in for Minecraft 1.20.1's IntTag: only what this mod uses.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    /** Host's part. */
    public IntTag(int value) { super(value); }
}
