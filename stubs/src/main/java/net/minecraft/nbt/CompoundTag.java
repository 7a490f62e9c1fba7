// Stand-in for Minecraft 1.20.1's CompoundTag: only what this mod uses.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /**
     * A null value is stored here; the game's tag throws IllegalArgumentException for it.
     */
    @Nullable public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }
    public void m_128350_(String key, float value) { tags.put(key, new NumericTag(value)); }
    public void m_128379_(String key, boolean value) { tags.put(key, new NumericTag((byte) (value ? 1 : 0))); }
    @Nullable public Tag m_128423_(String key) { return tags.get(key); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public int m_128451_(String key) { return tags.get(key) instanceof NumericTag n ? n.value().intValue() : 0; }
    public float m_128457_(String key) { return tags.get(key) instanceof NumericTag n ? n.value().floatValue() : 0f; }
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** Host's part: a string value, or "" when missing. */
    public String text(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
    /** Host's part: a list value, or an empty list when missing. */
    public ListTag list(String key) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }

    @Override public CompoundTag copyTag() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copyTag()));
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the map's key=value form; the game's tag prints SNBT, such as {key:1b}.
     */
    @Override public String toString() { return tags.toString(); }
}
