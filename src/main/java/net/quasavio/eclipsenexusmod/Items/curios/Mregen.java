/*
 * Multiplies every heal event for a player wearing this curio by a factor that grows as
 * healthPercent falls. It also adds flat modifiers to two attributes on equip and removes them on
 * unequip, both only when the level's f_46443_ flag is false. The four tuning values come from
 * protected getters, so Builder can return an anonymous subclass with its own values while the
 * heal and attribute logic stays shared. Each constructed instance registers itself on the Forge
 * event bus for the heal handler.
 */
package net.quasavio.eclipsenexusmod.Items.curios;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

public class Mregen extends CustomCuriosItem {
    private static final float MIN_MULTIPLIER = 1.5f;
    private static final float MAX_MULTIPLIER = 10.0f;
    /**
     * Fixed identities let removal find the modifiers again. Every Mregen, Builder-made ones
     * included, uses the same two, so a second application replaces the first rather than adding
     * to it.
     */
    private static final UUID MAX_HEALTH_UUID = UUID.fromString("a3b7d8c9-1a2b-3c4d-5e6f-7a8b9c0d1e2f");
    private static final UUID SPEED_UUID = UUID.fromString("b4c8d9e0-2b3c-4d5e-6f7a-8b9c0d1e2f3a");
    private static final double HEALTH_BONUS = 40.0;
    private static final double SPEED_BONUS = 0.35;

    public Mregen(Properties properties) {
        super(properties);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();

        // Acts only for a Player whose level has f_46443_ false; any other case is ignored.
        if (!entity.m_9236_().f_46443_ && entity instanceof Player player) {
            applyPermanentAttributes(player, true);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();

        if (!entity.m_9236_().f_46443_ && entity instanceof Player player) {
            applyPermanentAttributes(player, false);
        }
    }

    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity instanceof Player player && isAmplifierEquipped(player)) {
            // Read before the heal is applied, so the factor reflects the state before healing.
            float healthPercent = player.m_21223_() / player.m_21233_();
            float multiplier = calculateMultiplier(healthPercent);
            float originalHeal = event.getAmount();
            float amplifiedHeal = originalHeal * multiplier;
            event.setAmount(amplifiedHeal);
        }
    }

    // Scales linearly from MIN_MULTIPLIER at full health to MAX_MULTIPLIER at zero health
    private float calculateMultiplier(float healthPercent) {
        float inverseHealth = 1.0f - healthPercent;
        // With the defaults, healthPercent 0.5 gives 1.5 + 0.5 × 8.5 = 5.75, so a heal of 2
        // becomes 11.5; at 1.0 the factor is just 1.5.
        return getMinMultiplier() + (inverseHealth * (getMaxMultiplier() - getMinMultiplier()));
    }

    private void applyPermanentAttributes(Player player, boolean add) {
        AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr != null) {
            // Removing first keeps at most one modifier of each identity even if onEquip runs
            // twice; with add false, only this removal happens.
            maxHealthAttr.m_22120_(MAX_HEALTH_UUID);

            if (add) {
                maxHealthAttr.m_22125_(new AttributeModifier(
                        MAX_HEALTH_UUID,
                        "mregen_permanent_health_bonus",
                        getHealthBonus(),
                        AttributeModifier.Operation.ADDITION
                ));
                // Runs only when adding. It lowers the first value to the second if it exceeds it,
                // which matters when a Builder sets a negative bonus.
                if (player.m_21223_() > player.m_21233_()) {
                    player.m_21153_(player.m_21233_());
                }
            }
        }
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            speedAttr.m_22120_(SPEED_UUID);

            if (add) {
                speedAttr.m_22125_(new AttributeModifier(
                        SPEED_UUID,
                        "mregen_permanent_speed_bonus",
                        getSpeedBonus(),
                        AttributeModifier.Operation.ADDITION
                ));
            }
        }
    }

    private boolean isAmplifierEquipped(Player player) {
        return CuriosApi.getCuriosHelper().findEquippedCurio(this, player).isPresent();
    }

    /**
     * Getters of the built item read this builder's fields on each call, so setter calls made
     * after build also change items already built.
     */
    public static class Builder {
        private double healthBonus = HEALTH_BONUS;
        private double speedBonus = SPEED_BONUS;
        private float minMultiplier = MIN_MULTIPLIER;
        private float maxMultiplier = MAX_MULTIPLIER;

        public Builder setHealthBonus(double bonus) {
            this.healthBonus = bonus;
            return this;
        }

        public Builder setSpeedBonus(double bonus) {
            this.speedBonus = bonus;
            return this;
        }

        /**
         * No ordering check: with min above max, the factor shrinks as healthPercent falls.
         */
        public Builder setMultipliers(float min, float max) {
            this.minMultiplier = min;
            this.maxMultiplier = max;
            return this;
        }

        /**
         * Every build makes a new instance, which registers its own heal handler on the event bus.
         */
        public Mregen build(Properties properties) {
            return new Mregen(properties) {
                @Override
                protected double getHealthBonus() {
                    return healthBonus;
                }

                @Override
                protected double getSpeedBonus() {
                    return speedBonus;
                }

                @Override
                protected float getMinMultiplier() {
                    return minMultiplier;
                }

                @Override
                protected float getMaxMultiplier() {
                    return maxMultiplier;
                }
            };
        }
    }

    /**
     * Defaults used when an item is constructed directly rather than through Builder.
     */
    protected double getHealthBonus() {
        return HEALTH_BONUS;
    }

    protected double getSpeedBonus() {
        return SPEED_BONUS;
    }

    protected float getMinMultiplier() {
        return MIN_MULTIPLIER;
    }

    protected float getMaxMultiplier() {
        return MAX_MULTIPLIER;
    }
}
