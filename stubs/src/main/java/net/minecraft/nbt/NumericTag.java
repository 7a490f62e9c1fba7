// Stand-in for Minecraft 1.20.1's NumericTag, the number tags (int, float, byte): only what this mod uses.
package net.minecraft.nbt;

public class NumericTag implements Tag {
    private final Number value;

    /** Host's part: a tag holding one number. */
    public NumericTag(Number value) { this.value = value; }

    /** Host's part. */
    public Number value() { return value; }

    @Override public Tag copyTag() { return this; }
    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return value.toString(); }
}
