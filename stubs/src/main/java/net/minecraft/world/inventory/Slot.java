// Stand-in for Minecraft 1.20.1's Slot: only what this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    private final Container container;
    /** Host's part: where the slot sits on the panel. */
    public final int x, y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
    /**
     * Empty here; the game's Slot tells its container that it changed.
     */
    public void m_6654_() { }
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    /** Host's part: whether the stack may go in, as shift-click checks. */
    public boolean mayPlace(ItemStack stack) { return true; }

    /** Host's part: the most this slot holds of the stack. */
    public int maxStackSize(ItemStack stack) { return Math.min(64, stack.m_41741_()); }
}
