package net.quasavio.eclipsenexusmod.Items.curios;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

/**
 * One Item instance serves every player, so psychicEnergy and isCharging live in each worn stack's
 * tag, and the fields hold those of the stack being handled.
 */
public class PsychicAssault extends CustomCuriosItem {
    private static final UUID PSYCHIC_UUID = UUID.fromString("b3c4d5e6-7f8a-9b0c-1d2e-3f4a5b6c7d8e");
    private int psychicEnergy = 0;
    private static final int MAX_PSYCHIC_ENERGY = 100;
    private boolean isCharging = false;

    public PsychicAssault(Item.Properties properties) {
        super(properties);
        // Registering in the constructor subscribes this item instance to Forge events; the
        // handlers then filter by whether the player has it equipped.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerDealDamage(LivingHurtEvent event) {
        // Only hurts whose causing entity is a player wearing this curio are converted; mobs and
        // projectiles from non-players are left alone.
        if (event.getSource().m_7639_() instanceof Player attacker && isPsychicEquipped(attacker)) {
            LivingEntity target = event.getEntity();
            ItemStack psychic = wornStack(attacker);
            loadState(psychic);

            // Check if we have enough psychic energy
            if (psychicEnergy >= 20 || isCharging) {
                // Calculate psychic damage (bypasses armor)
                float originalDamage = event.getAmount();
                boolean wasCharging = isCharging;
                float psychicDamage = calculatePsychicDamage(attacker, target, originalDamage);

                // The hit is zeroed and replaced by a second damage call, so the target is hurt
                // twice in one event chain and the second hit fires LivingHurtEvent again. The
                // hurt cooldown that the zeroed hit started is cleared, or it would hold the
                // second hit back to its part above the original damage.
                event.setAmount(0.0F); // Cancel original damage

                // Apply magic damage that bypasses armor
                target.f_19802_ = 0;
                // The fields are saved and read back around the hit, which can run another
                // wearer's handler.
                saveState(psychic);
                target.m_6469_(attacker.m_269291_().m_269425_(), psychicDamage);
                loadState(psychic);

                // Consume energy if not charging
                if (!wasCharging) {
                    // Clamped at zero so the 20 cost never drives energy negative.
                    psychicEnergy = Math.max(0, psychicEnergy - 20);
                }

                // Apply psychic effects
                applyPsychicEffects(attacker, target);

                // Play psychic sound
                attacker.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                        SoundEvents.f_11894_, SoundSource.PLAYERS, 0.7F, 1.5F);

                // Charge up energy
                psychicEnergy = Math.min(MAX_PSYCHIC_ENERGY, psychicEnergy + (int)(psychicDamage * 0.5F));

                // Show message
                attacker.m_5661_(Component.m_237113_("§dPsychic Assault! §7(" +
                        (int)psychicDamage + " damage through armor)"), true);
                saveState(psychic);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerAttacked(LivingAttackEvent event) {
        // The shield roll happens on the attack event, before armor or hurt handling, so a
        // cancelled attack deals no damage at all.
        if (event.getEntity() instanceof Player player && isPsychicEquipped(player)) {
            ItemStack psychic = wornStack(player);
            loadState(psychic);
            // Check if player has high enough psychic energy
            if (psychicEnergy >= 10 && player.m_217043_().m_188501_() < 0.4F) {
                // Psychic shield blocks the attack
                event.setCanceled(true);

                // Consume energy
                psychicEnergy -= 10;
                saveState(psychic);

                // Apply psychic retaliation
                if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                    // Retaliation is a fixed 3 damage from the wearer's damage sources, with no
                    // energy scaling.
                    attacker.m_6469_(player.m_269291_().m_269425_(), 3.0F);
                    attacker.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));

                    // Sound effect
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.5F);
                }
            }
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // The tick may run for non-player wearers; only server players change energy, so the
        // client never writes NBT here.
        LivingEntity entity = slotContext.entity();
        if (entity instanceof ServerPlayer player) {
            loadState(stack);
            // Passive psychic energy generation
            if (player.f_19797_ % 20 == 0 && psychicEnergy < MAX_PSYCHIC_ENERGY) {
                // Base regen is 1 point per 20 ticks; with a full-health wearer not using an item
                // it becomes 3 per 20 ticks, e.g. 0 to 100 in about 34 such ticks.
                psychicEnergy = Math.min(MAX_PSYCHIC_ENERGY, psychicEnergy + 1);

                // Regenerate faster when idle at full health
                if (!player.m_6117_() && player.m_21223_() == player.m_21233_()) {
                    psychicEnergy = Math.min(MAX_PSYCHIC_ENERGY, psychicEnergy + 2);
                }
            }

            // Charging while not using an item
            if (player.f_19797_ % 40 == 0 && !player.m_6117_()) {
                // Every 40 ticks without item use re-arms charging, so the next qualifying hit is
                // doubled even at low energy; using an item clears it below.
                isCharging = true;
                player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 50, 0, false, false));
                if (psychicEnergy < MAX_PSYCHIC_ENERGY) {
                    psychicEnergy = Math.min(MAX_PSYCHIC_ENERGY, psychicEnergy + 3);

                    // Charging sound
                    if (player.f_19797_ % 10 == 0) {
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11737_, SoundSource.PLAYERS, 0.2F, 2.0F);
                    }
                }
            } else if (player.m_6117_()) {
                isCharging = false;
            }

            // High energy grants self buffs
            if (psychicEnergy > 70) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 40, 0, false, false));

                // Reveal nearby enemies
                if (player.f_19797_ % 40 == 0) {
                    revealNearbyEnemies(player, 20.0);
                }
            }

            // Update item NBT
            stack.m_41784_().m_128405_("PsychicEnergy", psychicEnergy);
            // Energy and charging are mirrored into the stack tag each tick so onEquip, tooltip
            // and bar can read them back.
            stack.m_41784_().m_128379_("IsCharging", isCharging);
        }
    }

    /**
     * Example: 10 original damage at 50 energy gives 10 × 0.7 × 1.5 = 10.5; against armor above 15
     * it becomes 15.75, and charging doubles it to 31.5.
     */
    private float calculatePsychicDamage(Player attacker, LivingEntity target, float originalDamage) {
        // Psychic damage bypasses armor and deals bonus damage
        float psychicDamage = originalDamage * 0.7F; // 70% of original damage

        // Increase damage based on psychic energy
        float energyBonus = 1.0F + (psychicEnergy / (float) MAX_PSYCHIC_ENERGY);
        psychicDamage *= energyBonus;

        // Deal more damage to armored targets
        if (target.m_21230_() > 15) {
            psychicDamage *= 1.5F;
        }

        // Charge attack deals more damage
        if (isCharging) {
            psychicDamage *= 2.0F;
            // Charging is consumed here, so only one hit per charge cycle gets the doubling.
            isCharging = false;
        }

        // A floor of 1 keeps very weak hits from becoming zero after the 0.7 scaling.
        return Math.max(1.0F, psychicDamage);
    }

    private void applyPsychicEffects(Player attacker, LivingEntity target) {
        // Apply psychic debuffs
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1, false, false));

        // Chance to confuse
        if (attacker.m_217043_().m_188501_() < 0.3F) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, false));
        }

        // High energy attacks apply stronger effects
        if (psychicEnergy > 80) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
            // Strong effects cost half the remaining energy, e.g. 90 drops to 45.
            psychicEnergy = (int)(psychicEnergy * 0.5F); // Lose half energy
        }
    }

    private void revealNearbyEnemies(Player player, double radius) {
        // Get nearby living mobs
        List<LivingEntity> enemies = player.m_9236_().m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(radius),
                e -> e != player && e.m_6084_() && e instanceof Mob
        );

        for (LivingEntity entity : enemies) {
            // Lasts past the next reveal 40 ticks later, so a revealed mob keeps glowing while near.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0, false, false));
        }
    }

    private void loadState(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        psychicEnergy = tag.m_128451_("PsychicEnergy");
        isCharging = tag.m_128471_("IsCharging");
    }

    private void saveState(ItemStack stack) {
        stack.m_41784_().m_128405_("PsychicEnergy", psychicEnergy);
        stack.m_41784_().m_128379_("IsCharging", isCharging);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);
        // Without a tag the shared fields are kept as they are, not reset.
        if (stack.m_41782_()) {
            psychicEnergy = stack.m_41783_().m_128451_("PsychicEnergy");
            isCharging = stack.m_41783_().m_128471_("IsCharging");
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);
        // Unequipping resets the fields only; every worn stack keeps its own state in its tag.
        psychicEnergy = 0;
        isCharging = false;
    }

    private boolean isPsychicEquipped(Player player) {

        return CuriosApi.getCuriosHelper()
                .findEquippedCurio(this, player)
                .isPresent();


    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Stacks with no tag fall back to the shared field value.
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("PsychicEnergy") : psychicEnergy;
        boolean charging = stack.m_41782_() && stack.m_41783_().m_128471_("IsCharging");

        tooltip.add(Component.m_237113_("§dPsychic Assault"));
        tooltip.add(Component.m_237113_("§7Ignores enemy armor"));
        tooltip.add(Component.m_237113_("§dPsychic Energy: §5" + energy + "/" + MAX_PSYCHIC_ENERGY));

        if (charging) {
            tooltip.add(Component.m_237113_("§a⚡ Charging Mode Active!"));
        }

        tooltip.add(Component.m_237113_("§fFeatures:"));
        tooltip.add(Component.m_237113_("§8• Damage bypasses armor"));
        tooltip.add(Component.m_237113_("§8• Psychic shield blocks attacks"));
        tooltip.add(Component.m_237113_("§8• Telepathic enemy sense"));
        tooltip.add(Component.m_237113_("§8• Charging increases effectiveness"));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("PsychicEnergy") : psychicEnergy;
        // The item glints only when stored energy is above half of the 100 maximum.
        return energy > 50.0F;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true; // Bar always shown
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("PsychicEnergy") : psychicEnergy;
        // Maps 0–100 energy onto the 13-pixel bar, e.g. 50 energy gives 6 pixels after truncation.
        return (int)(13.0 * (energy / (float) MAX_PSYCHIC_ENERGY));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("PsychicEnergy") : psychicEnergy;
        float percent = energy / (float) MAX_PSYCHIC_ENERGY;
        // Thresholds act on the fraction of 100, so 33 energy still falls in the darkest band.
        if (percent < 0.33F) return 0x6666FF; // Darker purple
        if (percent < 0.66F) return 0x9966FF; // Purple
        return 0xCC66FF; // Bright purple
    }
}
