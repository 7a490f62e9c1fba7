/*
 * Two constructors meet in one. The buffer form looks up the AlloySEntity at the position sent
 * with the open request and starts from a fresh nine-value SimpleContainerData, while the other
 * form is handed the entity and its ContainerData. Machine slots are added before player slots, so
 * m_7648_ can tell from the index alone which side a stack came from. The bar getters read the
 * same data object the constructor registers.
 */
package net.quasavio.eclipsenexusmod.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;
import net.quasavio.eclipsenexusmod.Blocks.entity.AlloySEntity;

/**
 * The alloy smelter's menu: slots 0-4 are the machine's (inputs, output, upgrade), 5-31 the player's
 * inventory and 32-40 the hotbar. The nine data values are the ones AlloySEntity syncs.
 */
public class AlloySMenu extends AbstractContainerMenu {
    private static final int MACHINE_SLOTS = 5;
    public final AlloySEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public AlloySMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        // The entity is found at the position decoded from extraData, which AlloySBlock passes to
        // NetworkHooks.openScreen; if no AlloySEntity is there, the cast or the getCapability call
        // below throws.
        this(id, inventory, (AlloySEntity) inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(9));
    }

    public AlloySMenu(int id, Inventory inventory, AlloySEntity entity, ContainerData data) {
        super(ModMenuTypes.ALLOYS_MENU.get(), id);
        m_38886_(data, 9);
        this.blockEntity = entity;
        this.level = inventory.f_35978_.m_9236_();
        this.data = data;

        entity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            m_38897_(new SlotItemHandler(handler, 0, 26, 35));
            m_38897_(new SlotItemHandler(handler, 1, 44, 35));
            m_38897_(new SlotItemHandler(handler, 2, 62, 35));
            m_38897_(new SlotItemHandler(handler, 3, 120, 35));
            m_38897_(new SlotItemHandler(handler, 4, 8, 61));
        });
        // Main inventory indexes 9-35 form three rows of nine, 18 pixels apart: row 2, column 8 is
        // index 35 at 152,120.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
        // Hotbar indexes 0-8 form one row at y 142, so inventory index 8 is menu slot 40, the last
        // one.
        for (int column = 0; column < 9; column++)
            m_38897_(new Slot(inventory, column, 8 + column * 18, 142));
        m_38884_(data);
    }

    public boolean isCrafting() {
        return data.m_6413_(0) > 0;
    }

    /**
     * The arrow is 24 pixels wide: progress 100 of 200 gives 12.
     */
    public int getScaledProgress() {
        int progress = data.m_6413_(0);
        int maxProgress = data.m_6413_(1);
        // Integer division rounds down, so 199 of 200 gives 23 and the arrow is only full at 200.
        return maxProgress != 0 && progress != 0 ? progress * 24 / maxProgress : 0;
    }

    /**
     * The energy bar is 50 pixels high: 5,000,000 of 10,000,000 gives 25.
     */
    public int getEnergyScaled() {
        // Each energy value is split over two data slots: the low 16 bits sit in 2 or 3 and the
        // rest in 7 or 8. For example, 10,000,000 arrives as 38,528 low and 152 high, and 152 ×
        // 65,536 + 38,528 restores it. The mask turns a sign-extended low half back into 0-65,535.
        long energy = (data.m_6413_(7) << 16) | (data.m_6413_(2) & 0xFFFF);
        long maxEnergy = (data.m_6413_(8) << 16) | (data.m_6413_(3) & 0xFFFF);
        // The product is a long, so energy × 50 cannot overflow an int before the division.
        return maxEnergy != 0 && energy != 0 ? (int) (energy * 50 / maxEnergy) : 0;
    }

    /**
     * Machine stacks go to the player's slots; player stacks go into the three inputs only.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot source = f_38839_.get(index);
        if (!source.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = source.m_7993_();
        // The copy is taken before m_38903_ changes stack in place, so the returned stack shows
        // what the slot held.
        ItemStack copy = stack.m_41777_();
        if (index < MACHINE_SLOTS) {
            // An index below MACHINE_SLOTS means the stack came from the machine. When nothing
            // moves, an empty stack is returned and the source slot is left alone.
            if (!m_38903_(stack, MACHINE_SLOTS, f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 0, 3, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) source.m_5852_(ItemStack.f_41583_);
        else source.m_6654_();
        source.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player, Blocks.ALLOY.get());
    }
}
