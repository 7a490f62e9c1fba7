/*
 * Base for curio items. It implements the Curios item interface with equip, unequip and tick hooks
 * that only test for a server player, lets only players equip, and gives subclasses wornStack to
 * find the stack holding a wearer's state.
 */
package net.quasavio.eclipsenexusmod.Items.curios;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CustomCuriosItem extends Item implements ICurioItem {
    public CustomCuriosItem(Properties properties) {
        super(properties);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof ServerPlayer player) {
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof ServerPlayer player) {
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof ServerPlayer player) {

        }
    }

    /**
     * The first stack of this item that the entity wears, or an empty stack. Curios that keep a
     * wearer's state keep it in this stack's tag.
     */
    protected ItemStack wornStack(LivingEntity entity) {
        // With nothing equipped it returns the empty stack rather than null, so callers need no
        // null check.
        return CuriosApi.getCuriosHelper().findEquippedCurio(this, entity).map(curio -> curio.getRight()).orElse(ItemStack.f_41583_);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Mobs and other non-player entities cannot equip any subclass unless it overrides this.
        return slotContext.entity() instanceof Player;
    }
}
