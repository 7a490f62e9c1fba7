// Stand-in for Minecraft 1.20.1's ItemStack: only what this mod uses.
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41774_(int amount) { m_41764_(count - amount); }
    /**
     * This stub gives null for an empty stack, where the game's ItemStack gives the air item.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public int m_41741_() { return item == null ? 64 : item.maxStackSize; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }
    /**
     * This stub ignores whether the tag is empty. The game's hasTag is false for an empty tag.
     */
    public boolean m_41782_() { return !m_41619_() && tag != null; }
    @Nullable public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copyTag();
        return copy;
    }

    /** Host's part: the stack as the game saves it (id, Count, tag). */
    public CompoundTag writeTag() {
        CompoundTag out = new CompoundTag();
        out.m_128365_("id", new StringTag(m_41619_() ? "minecraft:air" : String.valueOf(ForgeRegistries.ITEMS.getKey(item))));
        // Count goes in as an int here; the game's save writes it as a byte.
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.copyTag());
        return out;
    }

    /** Host's part: a stack read back from {@link #writeTag()}. */
    public static ItemStack readTag(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.text("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").copyTag();
        return stack;
    }

    /** Host's part: same item, count and tag. */
    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_41656_(a, b) && Objects.equals(a.tag, b.tag);
    }

    @Override public String toString() { return m_41613_() + " " + (m_41619_() ? "air" : item); }
}
