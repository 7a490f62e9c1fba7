// Stand-in for Curios 5's CuriosApi (1.20.1): the helper and each entity's curios inventory, kept by the host.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import org.apache.commons.lang3.tuple.ImmutableTriple;
import standin.CuriosInventory;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class CuriosApi {
    private static final ICuriosHelper HELPER = (item, entity) -> {
        for (Map.Entry<String, ICurioStacksHandler> entry : CuriosInventory.of(entity).getCurios().entrySet())
            for (int i = 0; i < entry.getValue().getSlots(); i++) {
                ItemStack stack = entry.getValue().getStacks().getStackInSlot(i);
                if (!stack.m_41619_() && stack.m_41720_() == item) return Optional.of(new ImmutableTriple<>(entry.getKey(), i, stack));
            }
        return Optional.empty();
    };

    private CuriosApi() { }

    public static ICuriosHelper getCuriosHelper() { return HELPER; }

    /**
     * This stub always gives a present inventory, whatever the entity, unlike Curios, which gives
     * an empty optional for an entity without its curios capability.
     */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
        return LazyOptional.of(() -> CuriosInventory.of(livingEntity));
    }
}
