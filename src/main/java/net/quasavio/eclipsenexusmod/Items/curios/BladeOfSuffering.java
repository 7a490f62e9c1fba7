/*
 * Changes damage in both directions for a player wearing this curio, and keeps a suffering count
 * from 0 to MAX_STACKS with two decay timers. The constructor registers the instance on the Forge
 * event bus. onPlayerDealDamage and onPlayerHurt load the worn stack's tag into the instance
 * fields with loadState, change them and save them back. curioTick loads, decays and writes them
 * on every call, then applies count-based effects. One instance serves every wearer, so the fields
 * hold one stack's values only between a load and the next write.
 */
package net.quasavio.eclipsenexusmod.Items.curios;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

/**
 * Curio that boosts the wearer's outgoing damage as their health drops and builds suffering stacks
 * from hits; stack count and timers live in each worn stack's NBT, and the fields hold those of the
 * stack being handled.
 */
public class BladeOfSuffering extends CustomCuriosItem {
    private static final UUID DAMAGE_BOOST_UUID = UUID.fromString("a2b3c4d5-6e7f-8a9b-0c1d-2e3f4a5b6c7d");
    /**
     * Kept at 1 + 0.15 × sufferingStacks wherever the count changes or is loaded: 1.0 at zero
     * stacks, 1.6 at four and 2.5 at ten.
     */
    private float painMultiplier = 1.0f;
    /**
     * Stays within 0 to MAX_STACKS. Gains stop at the cap, curioTick only lowers it to MAX_STACKS
     * - 1 or 0, and the critical roll sets it straight to the cap.
     */
    private int sufferingStacks = 0;
    private static final int MAX_STACKS = 10;
    /**
     * Counts curioTick calls since the last stack gain or decay. It runs at every count but is
     * compared with STACK_DECAY_TIME only while the count is 1 to 9.
     */
    private int stackDecayTimer = 0;
    /**
     * Ticks without a new stack, or since full stacks dropped to nine, before a partial stack count
     * (1 to 9) drops to zero; 200 ticks is the 10 s shown in the tooltip.
     */
    private static final int STACK_DECAY_TIME = 200;
    /**
     * Advances only while the count is at MAX_STACKS. A hit taken at the cap sets it back to 0,
     * which keeps full stacks alive.
     */
    private int lastStackTimer = 0;
    /**
     * 100 ticks, the 5 s named in the tooltip, that full stacks last without a hit before dropping
     * to nine.
     */
    private static final int LAST_STACK_DECAY_TIME = 100;

    public BladeOfSuffering(Properties properties) {
        super(properties);
        // Registration is what makes the two @SubscribeEvent handlers run. It happens once per
        // constructed instance, and the handlers then find the wearer through isBladeEquipped.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerDealDamage(LivingDamageEvent event) {
        // The event fires for every damaged living entity, so this picks out hits whose source
        // entity (m_7639_) is a player wearing the blade; the victim is never checked.
        if (event.getSource().m_7639_() instanceof Player attacker && isBladeEquipped(attacker)) {
            ItemStack blade = wornStack(attacker);
            // Must come before calculateDamageMultiplier, which reads painMultiplier. Without it
            // the fields would still hold the values of whichever stack was handled last.
            loadState(blade);
            float healthPercent = attacker.m_21223_() / attacker.m_21233_();
            // Uses the count as loaded, so stacks gained further down in this handler raise only
            // later hits.
            float damageMultiplier = calculateDamageMultiplier(healthPercent);
            float originalDamage = event.getAmount();
            float boostedDamage = originalDamage * damageMultiplier;
            event.setAmount(boostedDamage);

            if (!isMagicOrPotionDamage(event.getSource())) {
                // Self damage is taken from the unboosted amount. 10 damage at healthPercent 0.25
                // gives 10 × 0.75 × 0.3 = 2.25, while at healthPercent 1.0 it is 0.
                float selfDamage = originalDamage * (1 - healthPercent) * 0.3f;
                // At 0.5 or less nothing follows: no self damage, no stack and no sound. For
                // example, 2 damage at healthPercent 0.5 gives 0.3.
                if (selfDamage > 0.5f) {
                    attacker.m_6469_(attacker.m_269291_().m_269425_(), selfDamage);
                    // At the cap the self damage and the sound still happen but neither timer is
                    // reset, unlike onPlayerHurt, which resets lastStackTimer.
                    if (sufferingStacks < MAX_STACKS) {
                        sufferingStacks++;
                        painMultiplier = 1.0f + (sufferingStacks * 0.15f);
                        stackDecayTimer = 0;
                        lastStackTimer = 0;
                    }
                    attacker.m_9236_().m_6263_(null, attacker.m_20185_(), attacker.m_20186_(),
                            attacker.m_20189_(), SoundEvents.f_11915_, SoundSource.PLAYERS, 0.8f, 0.5f);
                }
            }

            // Below a tenth the three effects are reapplied on every hit the wearer deals, and
            // when m_188501_() returns under 0.3 the critical case follows.
            if (healthPercent < 0.1f) {
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 3, false, true));
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 2, false, true));
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0, false, true));
                if (attacker.m_217043_().m_188501_() < 0.3f) {
                    // Multiplies the already boosted amount. At healthPercent 0.05 with no stacks
                    // the hit becomes 3.85 × 2.5 = 9.625 times the original, and the count then
                    // jumps to MAX_STACKS for later hits.
                    event.setAmount(event.getAmount() * 2.5f);
                    sufferingStacks = MAX_STACKS;
                    painMultiplier = 1.0f + (sufferingStacks * 0.15f);
                    stackDecayTimer = 0;
                    lastStackTimer = 0;
                }
            }
            // Writes back every field, including changes from both branches above. Skipping it
            // would lose them at the next loadState.
            saveState(blade);
        }
    }

    @SubscribeEvent
    public void onPlayerHurt(LivingHurtEvent event) {
        // Stacks come from damage the wearer takes, whoever causes it. Sources matched by
        // isMagicOrPotionDamage add no stack and trigger no reflection.
        if (event.getEntity() instanceof Player player && isBladeEquipped(player)) {
            if (!isMagicOrPotionDamage(event.getSource())) {
                ItemStack blade = wornStack(player);
                loadState(blade);
                if (sufferingStacks < MAX_STACKS) {
                    sufferingStacks++;
                    painMultiplier = 1.0f + (sufferingStacks * 0.15f);
                    stackDecayTimer = 0;
                    lastStackTimer = 0;
                } else if (sufferingStacks == MAX_STACKS) {
                    lastStackTimer = 0;
                }
                saveState(blade);

                // Reflection needs a single hit above a quarter of m_21233_(). With 20 that means
                // more than 5, and an 8-damage hit sends 4 back to a living attacker; without one,
                // only the sound plays.
                if (event.getAmount() > player.m_21233_() * 0.25f) {
                    if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                        attacker.m_6469_(player.m_269291_().m_269425_(), event.getAmount() * 0.5f);
                        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
                    }
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(),
                            player.m_20189_(), SoundEvents.f_12008_, SoundSource.PLAYERS, 1.0f, 0.7f);
                }
            }
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity instanceof ServerPlayer player) {
            loadState(stack);
            stackDecayTimer++;

            if (sufferingStacks == MAX_STACKS) {
                lastStackTimer++;
            }

            boolean stacksDecayed = false;

            // Full stacks drop one level only after LAST_STACK_DECAY_TIME ticks without a hit, and
            // stackDecayTimer then restarts. From the last hit, the count is 10 until tick 100, 9
            // until tick 300, then 0, unless a new stack resets the timers.
            if (sufferingStacks == MAX_STACKS && lastStackTimer >= LAST_STACK_DECAY_TIME) {
                sufferingStacks = MAX_STACKS - 1;
                painMultiplier = 1.0f + (sufferingStacks * 0.15f);
                lastStackTimer = 0;
                stackDecayTimer = 0;
                stacksDecayed = true;
            } else if (sufferingStacks > 0 && sufferingStacks < MAX_STACKS && stackDecayTimer >= STACK_DECAY_TIME) {
                sufferingStacks = 0;
                painMultiplier = 1.0f;
                stackDecayTimer = 0;
                stacksDecayed = true;
            }

            if (stacksDecayed) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11672_, SoundSource.PLAYERS, 0.5f, 1.5f);
            }

            // Called with the post-decay count. Its 40-tick effects are renewed on every call, so
            // they last while the count stays in a band and lapse shortly after it leaves.
            applySufferingEffects(player);

            // Mirror the current state into the stack's NBT for tooltips and bar rendering
            stack.m_41784_().m_128405_("SufferingStacks", sufferingStacks);
            stack.m_41784_().m_128350_("PainMultiplier", painMultiplier);
            stack.m_41784_().m_128405_("StackDecayTimer", stackDecayTimer);
            stack.m_41784_().m_128405_("LastStackTimer", lastStackTimer);

            // Covers 7 to 10 stacks; the sound plays only when f_19797_ is a multiple of 10.
            if (sufferingStacks >= MAX_STACKS - 3) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false));
                if (player.f_19797_ % 10 == 0) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_144127_, SoundSource.PLAYERS, 0.3f, 1.0f);
                }
            }
        }
    }

    private float calculateDamageMultiplier(float healthPercent) {
        // Gives 1.0 at healthPercent 1.0 and 4.0 at 0.0. At 0.25 with four stacks: (1 + 3 × 0.75)
        // × 1.6 = 3.25 × 1.6 = 5.2.
        float baseMultiplier = 1.0f + (3.0f * (1.0f - healthPercent));
        return baseMultiplier * painMultiplier;
    }

    private void applySufferingEffects(ServerPlayer player) {
        // 0 to 2 stacks give nothing, 3 to 7 one pair of effects and 8 to 10 another pair; 10 adds
        // two more plus the area damage.
        if (sufferingStacks >= 3 && sufferingStacks <= 7) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 0, false, false));
        }

        if (sufferingStacks >= 8) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false));
        }

        if (sufferingStacks == MAX_STACKS) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 2, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 1, false, true));

            // Once per second, burn and damage living entities within 3 blocks
            if (player.f_19797_ % 20 == 0) {
                List<LivingEntity> nearby = player.m_9236_().m_6443_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(3.0D),
                        e -> e != player && e.m_6084_()
                );
                // The filter excludes only the wearer, so other players and any other living
                // entity in the box are hit too.
                for (LivingEntity target : nearby) {
                    target.m_20254_(3);
                    target.m_6469_(player.m_269291_().m_269425_(), 2.0f);
                }
            }
        }
    }

    private boolean isMagicOrPotionDamage(DamageSource source) {
        // A null source counts as ordinary damage, so it would add stacks.
        if (source == null) return false;

        return source.m_276093_(DamageTypes.f_268515_) ||
                source.m_276093_(DamageTypes.f_268493_) ||
                source.m_276093_(DamageTypes.f_268641_) ||
                source.m_276093_(DamageTypes.f_268530_) ||
                source.m_276093_(DamageTypes.f_268440_) ||
                source.m_276093_(DamageTypes.f_268679_);
    }

    private void loadState(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        sufferingStacks = tag.m_128451_("SufferingStacks");
        // Derived from the count rather than read from the tag, so it always matches it. Nothing
        // in this class reads the stored PainMultiplier value back.
        painMultiplier = 1.0f + (sufferingStacks * 0.15f);
        stackDecayTimer = tag.m_128451_("StackDecayTimer");
        lastStackTimer = tag.m_128451_("LastStackTimer");
    }

    /**
     * Counterpart of loadState with the same keys; curioTick writes the same four keys itself
     * instead of calling it.
     */
    private void saveState(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("SufferingStacks", sufferingStacks);
        tag.m_128350_("PainMultiplier", painMultiplier);
        tag.m_128405_("StackDecayTimer", stackDecayTimer);
        tag.m_128405_("LastStackTimer", lastStackTimer);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);
        // Reads the same keys as loadState, but only when m_41782_() is true; otherwise the fields
        // are left as they are.
        if (stack.m_41782_()) {
            sufferingStacks = stack.m_41783_().m_128451_("SufferingStacks");
            painMultiplier = 1.0f + (sufferingStacks * 0.15f);
            stackDecayTimer = stack.m_41783_().m_128451_("StackDecayTimer");
            lastStackTimer = stack.m_41783_().m_128451_("LastStackTimer");
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);
        // Only the shared fields are cleared. The stack's tag keeps its count and timers, which
        // the next loadState from that stack restores.
        sufferingStacks = 0;
        painMultiplier = 1.0f;
        stackDecayTimer = 0;
        lastStackTimer = 0;
    }

    private boolean isBladeEquipped(Player player) {
        return CuriosApi.getCuriosHelper().findEquippedCurio(this, player).isPresent();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The count comes from the tag when m_41782_() is true and from the shared field
        // otherwise. 4 stacks give multiplier 1.6 and a shown bonus of +60%.
        int stacks = stack.m_41782_() ? stack.m_41783_().m_128451_("SufferingStacks") : sufferingStacks;
        float multiplier = 1.0f + (stacks * 0.15f);
        int damageBonus = (int)((multiplier - 1.0f) * 100);

        tooltip.add(Component.m_237113_("§4Blade of Suffering"));
        tooltip.add(Component.m_237113_("§7Damage scales with missing HP"));
        tooltip.add(Component.m_237113_("§cSuffering Stacks: §4" + stacks + "/" + MAX_STACKS));
        tooltip.add(Component.m_237113_("§cDamage Bonus: §4+" + damageBonus + "%"));
        tooltip.add(Component.m_237113_("§fMechanics:"));
        tooltip.add(Component.m_237113_("§8• Less HP = more damage"));
        tooltip.add(Component.m_237113_("§8• Part of damage is dealt to you"));
        tooltip.add(Component.m_237113_("§8• Taking damage resets decay timer"));
        // These two lines are literal text for LAST_STACK_DECAY_TIME and STACK_DECAY_TIME at 20
        // ticks per second, and they do not follow the constants.
        tooltip.add(Component.m_237113_("§8• At 10 stacks: 5s to lose last stack"));
        tooltip.add(Component.m_237113_("§8• Below 10 stacks: 10s to lose all"));
        tooltip.add(Component.m_237113_("§8• Magic/Potion damage doesn't add stacks"));
        tooltip.add(Component.m_237113_("§8• At 10 stacks: §cCritical Mode"));
        tooltip.add(Component.m_237113_("§4Warning: High risk playstyle!"));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        int stacks = stack.m_41782_() ? stack.m_41783_().m_128451_("SufferingStacks") : sufferingStacks;
        return stacks >= MAX_STACKS - 2;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int stacks = stack.m_41782_() ? stack.m_41783_().m_128451_("SufferingStacks") : sufferingStacks;
        // Maps 0 to 10 stacks onto 0 to 13 with truncation: 5 stacks give 6.5, shown as 6, and 10
        // give 13.
        return (int)(13.0 * (stacks / (float)MAX_STACKS));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        int stacks = stack.m_41782_() ? stack.m_41783_().m_128451_("SufferingStacks") : sufferingStacks;
        float percent = stacks / (float)MAX_STACKS;
        // 3, 6 and 9 divided by 10 equal the float thresholds exactly, so the bands are 0 to 2, 3
        // to 5, 6 to 8 and 9 to 10 stacks.
        if (percent < 0.3f) return 0x00FF00;
        if (percent < 0.6f) return 0xFFFF00;
        if (percent < 0.9f) return 0xFF6600;
        return 0xFF0000;
    }
}
