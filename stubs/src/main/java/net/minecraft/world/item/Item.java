// Stand-in for Minecraft 1.20.1's Item: only what this mod uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** Host's part: the item of each block, filled by BlockItem as in the game. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxStackSize;
    private final Rarity rarity;
    private final boolean fireResistant;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
    }

    @Override public Item m_5456_() { return this; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { }

    /**
     * These are fixed values in this stub. The game's Item shows the bar from the stack's damage
     * and the glint from its enchantments.
     */
    public boolean m_142522_(ItemStack stack) { return false; }

    public int m_142158_(ItemStack stack) { return 13; }

    public int m_142159_(ItemStack stack) { return 0xFFFFFF; }

    public boolean m_5812_(ItemStack stack) { return false; }

    /** Host's part: the properties the item was made with. */
    public Rarity rarity() { return rarity; }

    /** Host's part. */
    public boolean fireResistant() { return fireResistant; }

    /**
     * This stub gives the full id. The game's Item gives only the path of the id.
     */
    @Override public String toString() {
        Object id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "unregistered_item" : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        public Properties m_41486_() { fireResistant = true; return this; }
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41497_(Rarity value) { rarity = value; return this; }
    }
}
