// The stand-in host's Curios inventory: a living entity's curio slots by identifier; equip and unequip call the item's hooks, each LivingTickEvent calls curioTick, as Curios does.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosInventory implements ICuriosItemHandler {
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();
    private final LivingEntity entity;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class, event -> {
            CuriosInventory inventory = INVENTORIES.get(event.getEntity());
            if (inventory != null) inventory.tick();
        });
    }

    private CuriosInventory(LivingEntity entity) { this.entity = entity; }

    /** The entity's inventory, made on first use. */
    public static synchronized CuriosInventory of(LivingEntity entity) { return INVENTORIES.computeIfAbsent(entity, CuriosInventory::new); }

    @Override public Map<String, ICurioStacksHandler> getCurios() { return curios; }

    /** Puts the stack in the first free slot of this identifier (one slot, made on demand) if the item's canEquip allows, then calls its onEquip. */
    public boolean equip(String slot, ItemStack stack) {
        // An unknown identifier gets one slot here; Curios gives slots only to identifiers its
        // slot data defines.
        ICurioStacksHandler slots = curios.computeIfAbsent(slot, id -> new Slots());
        for (int i = 0; i < slots.getSlots(); i++) {
            if (!slots.getStacks().getStackInSlot(i).m_41619_()) continue;
            SlotContext context = new SlotContext(slot, entity, i, false, true);
            ICurioItem curio = stack.m_41720_() instanceof ICurioItem c ? c : new ICurioItem() { };
            if (!curio.canEquip(context, stack)) return false;
            slots.getStacks().setStackInSlot(i, stack);
            curio.onEquip(context, ItemStack.f_41583_, stack);
            return true;
        }
        return false;
    }

    /** Takes the stack out of the slot and calls its onUnequip; returns it (empty if the slot was). */
    public ItemStack unequip(String slot, int index) {
        ICurioStacksHandler slots = curios.get(slot);
        ItemStack stack = slots == null ? ItemStack.f_41583_ : slots.getStacks().getStackInSlot(index);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        slots.getStacks().setStackInSlot(index, ItemStack.f_41583_);
        if (stack.m_41720_() instanceof ICurioItem curio) curio.onUnequip(new SlotContext(slot, entity, index, false, true), ItemStack.f_41583_, stack);
        return stack;
    }

    /** Calls curioTick of each worn curio. */
    public void tick() {
        for (Map.Entry<String, ICurioStacksHandler> entry : new LinkedHashMap<>(curios).entrySet())
            for (int i = 0; i < entry.getValue().getSlots(); i++) {
                ItemStack stack = entry.getValue().getStacks().getStackInSlot(i);
                if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) curio.curioTick(new SlotContext(entry.getKey(), entity, i, false, true), stack);
            }
    }

    private static final class Slots implements ICurioStacksHandler {
        private final Stacks stacks = new Stacks();
        @Override public int getSlots() { return stacks.getSlots(); }
        @Override public IDynamicStackHandler getStacks() { return stacks; }
    }

    private static final class Stacks extends ItemStackHandler implements IDynamicStackHandler {
        Stacks() { super(1); }
    }
}
