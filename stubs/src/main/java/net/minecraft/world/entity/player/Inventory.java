// Stand-in for Minecraft 1.20.1's Inventory: the player's 36 main slots (9 hotbar first, then 27).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);

    public Inventory(Player player) { this.f_35978_ = player; }

    /**
     * Gives 36 here; the game's Inventory also counts its armor and offhand slots, giving 41.
     */
    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
