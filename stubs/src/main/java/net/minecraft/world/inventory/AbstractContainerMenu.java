// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: only what this mod uses.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    @Nullable private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    /**
     * This stub drops the container id; the game's menu keeps it in containerId.
     */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    /** Host's part: the menu's type. */
    public MenuType<?> type() { return menuType; }

    /** Host's part: the data slots the menu syncs. */
    public List<ContainerData> dataSlots() { return dataSlots; }

    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }
    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    protected static void m_38886_(ContainerData data, int count) {
        if (data.m_6499_() < count) throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + count);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> {
            if (!level.m_8055_(pos).m_60713_(block)) return false;
            double dx = pos.x() + 0.5 - player.m_20185_(), dy = pos.y() + 0.5 - player.m_20186_(), dz = pos.z() + 0.5 - player.m_20189_();
            return dx * dx + dy * dy + dz * dz <= 64.0;
        });
    }

    /** Merges the stack into slots start..end-1 (backwards when reverse): first onto equal stacks, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        // The game's version also needs matching tags, and needs a stackable stack for the first
        // pass. It fills at most one empty slot. This stub matches by item alone and fills empty
        // slots until the stack runs out.
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack in = slot.m_7993_();
                if (stack.m_41619_() || !slot.mayPlace(stack)) continue;
                int max = slot.maxStackSize(stack);
                if (pass == 0 && !in.m_41619_() && ItemStack.m_41656_(in, stack) && in.m_41613_() < max) {
                    int move = Math.min(stack.m_41613_(), max - in.m_41613_());
                    in.m_41764_(in.m_41613_() + move);
                    stack.m_41774_(move);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && in.m_41619_()) {
                    ItemStack put = stack.m_41777_();
                    put.m_41764_(Math.min(stack.m_41613_(), max));
                    stack.m_41774_(put.m_41613_());
                    slot.m_5852_(put);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
