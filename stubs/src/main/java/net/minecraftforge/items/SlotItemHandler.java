// Stand-in for Forge's SlotItemHandler: a menu slot over an item handler's slot.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override public ItemStack m_7993_() { return itemHandler.getStackInSlot(index); }
    @Override public void m_5852_(ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack); m_6654_(); }
    @Override public boolean mayPlace(ItemStack stack) { return !stack.m_41619_() && itemHandler.isItemValid(index, stack); }
    /**
     * Forge derives this from a simulated insert into the handler; here it is just the smaller
     * limit.
     */
    @Override public int maxStackSize(ItemStack stack) { return Math.min(itemHandler.getSlotLimit(index), stack.m_41741_()); }

    public IItemHandler getItemHandler() { return itemHandler; }
}
