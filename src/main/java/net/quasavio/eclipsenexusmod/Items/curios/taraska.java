/*
 * Grants stat bonuses and periodic healing to a server-side player while this item is worn.
 * onEquip and onUnequip both go through applyAttributes: it removes this item's modifiers by their
 * fixed UUIDs, then re-adds them only when equipping. curioTick heals separately on a tick
 * interval. The four tuning values are fixed per instance, either from the defaults or from
 * createCustom.
 */
package net.quasavio.eclipsenexusmod.Items.curios;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class taraska extends CustomCuriosItem {
    // UUIDs for attribute modifiers
    private static final UUID MAX_HEALTH_UUID = UUID.fromString("c7d8e9f0-1a2b-3c4d-5e6f-7a8b9c0d1e2f");
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("d8e9f0a1-2b3c-4d5e-6f7a-8b9c0d1e2f3a");

    // Default values
    private static final float DEFAULT_HEALTH_BONUS = 0.20f;   // 20%
    private static final float DEFAULT_DAMAGE_BONUS = 0.05f;   // 5%
    private static final float DEFAULT_HEAL_PERCENT = 0.01f;   // 1% regen
    /**
     * With these defaults, a player with 20 max health heals 0.2 every 5 ticks, which is 0.8 every
     * 20 ticks.
     */
    private static final int DEFAULT_TICK_INTERVAL = 5;        // Every 5 ticks

    // Properties
    private final float healthBonusPercent;
    private final float damageBonusPercent;
    private final float healPercentPerTick;
    private final int healTickInterval;

    // Default constructor
    public taraska(Item.Properties properties) {
        super(properties);
        this.healthBonusPercent = DEFAULT_HEALTH_BONUS;
        this.damageBonusPercent = DEFAULT_DAMAGE_BONUS;
        this.healPercentPerTick = DEFAULT_HEAL_PERCENT;
        this.healTickInterval = DEFAULT_TICK_INTERVAL;
    }

    // Constructor for custom values
    private taraska(Item.Properties properties, float healthPercent, float damagePercent, float healPercent, int tickInterval) {
        super(properties);
        this.healthBonusPercent = healthPercent;
        this.damageBonusPercent = damagePercent;
        this.healPercentPerTick = healPercent;
        // The interval is the divisor of a modulo in curioTick, so it is clamped to at least 1: a
        // zero would throw ArithmeticException. A zero or negative argument becomes 1, which heals
        // every tick.
        this.healTickInterval = Math.max(1, tickInterval);

    }

    // Static factory method for custom creation
    public static taraska createCustom(Item.Properties properties, float healthPercent,
                                                                     float damagePercent, float healPercent, int tickInterval) {
        // The only way to reach the private constructor. Percent arguments are stored unchanged as
        // fractions, so 0.2 means 20%.
        return new taraska(properties, healthPercent, damagePercent, healPercent, tickInterval);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof ServerPlayer player) {
            applyAttributes(player, true);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);
        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof ServerPlayer player) {
            applyAttributes(player, false);
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);

        LivingEntity livingEntity = slotContext.entity();
        if (livingEntity instanceof ServerPlayer player) {
            // Heal percentage of max health every tick interval
            if (player.f_19797_ % healTickInterval == 0) {
                float maxHealth = player.m_21233_();
                float currentHealth = player.m_21223_();

                if (currentHealth < maxHealth) {
                    // The heal scales with max health, not with missing health. At 20 max and 1%,
                    // it is always 0.2, however low current health is.
                    float healAmount = maxHealth * healPercentPerTick;
                    player.m_5634_(healAmount);
                }
            }
        }
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return super.canEquip(slotContext, stack);
    }

    private void applyAttributes(ServerPlayer player, boolean add) {
        // Apply health bonus (percentage of base health)
        AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr != null) {
            // Removing by UUID before any add keeps at most one such modifier, so a repeated equip
            // does not stack. The UUIDs are static, so two worn copies also share one modifier.
            // When add is false, this removal is the whole effect.
            maxHealthAttr.m_22120_(MAX_HEALTH_UUID);
            if (add) {
                // MULTIPLY_BASE adds base times the amount: a base of 20 with 0.20 gives 24.
                maxHealthAttr.m_22125_(new AttributeModifier(
                        MAX_HEALTH_UUID,
                        "taraska_health_bonus",
                        healthBonusPercent,
                        AttributeModifier.Operation.MULTIPLY_BASE
                ));

                // Set current health to max if it exceeds max
                if (player.m_21223_() > player.m_21233_()) {
                    player.m_21153_(player.m_21233_());
                }
            }
        }

        // Apply damage bonus (percentage of total damage)
        AttributeInstance attackDamageAttr = player.m_21051_(Attributes.f_22281_);
        if (attackDamageAttr != null) {
            attackDamageAttr.m_22120_(ATTACK_DAMAGE_UUID);
            if (add) {
                // MULTIPLY_TOTAL scales the value after the other modifiers: a total of 10 with
                // 0.05 becomes 10.5.
                attackDamageAttr.m_22125_(new AttributeModifier(
                        ATTACK_DAMAGE_UUID,
                        "taraska_damage_bonus",
                        damageBonusPercent,
                        AttributeModifier.Operation.MULTIPLY_TOTAL
                ));
            }
        }


    }
}
