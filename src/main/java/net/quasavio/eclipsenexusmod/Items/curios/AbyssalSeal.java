/*
 * Implements a curio item that protects its wearer from endermen and shulkers and keeps an
 * ender-energy counter under the stack's "EnderEnergy" key. The constructor puts this instance's
 * @SubscribeEvent handlers on the Forge bus. Those handlers see events for every entity, so each
 * one calls isSealEquipped to act only when some curio slot holds this item. Pacifying an angry
 * enderman and blocking ender-mob attacks add energy. curioTick loads the counter, adds
 * regeneration in The End, spends it on healing, writes it back and then checks for overload. The
 * tooltip and bar methods read the same key and fall back to the storedEnderEnergy field.
 */
package net.quasavio.eclipsenexusmod.Items.curios;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Curio item that holds an ender-energy counter capped at ENERGY_MAX in each stack's tag, so every
 * worn seal has its own. The field holds the counter of the stack being handled.
 */
public class AbyssalSeal extends CustomCuriosItem {
    /**
     * Caps every energy gain and is the denominator for the bar width and color, so changing it
     * rescales both.
     */
    private static final int ENERGY_MAX = 100;
    private int storedEnderEnergy = 0;

    public AbyssalSeal(Item.Properties properties) {
        super(properties);
        // Each constructed instance registers itself, so every instance gets its own calls from
        // the event bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onEnderManAnger(EnderManAngerEvent event) {
        // A null player skips all handling, so the anger event goes ahead uncancelled.
        Player player = event.getPlayer();
        if (player != null && isSealEquipped(player)) {
            // Cancel the anger and pacify the enderman
            event.setCanceled(true);

            EnderMan enderman = event.getEntity();
            enderman.m_6710_(null);
            // Weaken and slow the enderman for a while
            enderman.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, false));
            enderman.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false));

            // Gain ender energy
            ItemStack seal = wornStack(player);
            // Reads the counter from the stack wornStack returns, adds 3 and caps it: 98 becomes
            // 100, not 101. The field is set first and then written to the tag, so the two agree
            // afterward.
            storedEnderEnergy = Math.min(ENERGY_MAX, seal.m_41784_().m_128451_("EnderEnergy") + 3);
            seal.m_41784_().m_128405_("EnderEnergy", storedEnderEnergy);

            // Effect
            player.m_9236_().m_6263_(null, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.HOSTILE, 0.5f, 0.1f);
            player.m_5661_(Component.m_237113_("§5Abyssal Seal pacifies the angry Enderman!"), true);
        }
    }

    /**
     * Called for every living entity on every tick, so the instanceof check limits the work to
     * endermen.
     */
    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        // Passive aura effect for endermen
        if (entity instanceof EnderMan enderman) {
            // Check for players with the seal nearby
            List<Player> nearbyPlayers = enderman.m_9236_().m_6443_(
                    Player.class,
                    enderman.m_20191_().m_82400_(12.0),
                    player -> isSealEquipped(player)
            );

            // The player search above runs on every enderman tick; only the effects are limited to
            // ticks where f_19797_ is a multiple of 20. Their 40-tick duration outlasts the
            // 20-tick gap, so they are renewed before they end.
            if (!nearbyPlayers.isEmpty() && enderman.f_19797_ % 20 == 0) {
                // Slow nearby endermen
                enderman.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3, false, false));
                enderman.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 1, false, false));

                // 10% chance to hurt it slightly
                if (enderman.m_217043_().m_188501_() < 0.1f) {
                    enderman.m_6469_(enderman.m_269291_().m_269425_(), 1.0f);
                    enderman.m_9236_().m_6263_(null, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_(),
                            SoundEvents.f_11852_, SoundSource.HOSTILE, 0.3f, 0.5f);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerAttacked(LivingAttackEvent event) {
        // Returns early unless the target is a Player and the source's m_7639_ is a LivingEntity,
        // which is what binds the attacker variable.
        if (!(event.getEntity() instanceof Player player) || !(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        if (isSealEquipped(player)) {
            // Check if attacker is Enderman or Shulker
            boolean isEnderCreature = attacker instanceof EnderMan || attacker instanceof Shulker;

            if (isEnderCreature) {
                // Reduce damage by 70% when attacked by Enderman/Shulker
                float damage = event.getAmount();
                // Zero or negative amounts leave the event uncancelled and grant no energy.
                if (damage > 0) {
                    // Cancel original attack and deal reduced damage
                    event.setCanceled(true);
                    // The original hit is cancelled and the rest is reapplied through a different
                    // damage source: 10 incoming becomes 3.0.
                    float reducedDamage = damage * 0.3f; // 70% reduction

                    // Apply reduced damage to player
                    player.m_6469_(player.m_269291_().m_269264_(), reducedDamage);

                    // Gain ender energy
                    ItemStack seal = wornStack(player);
                    // Same capped gain as the anger handler, but +5: 97 becomes 100.
                    storedEnderEnergy = Math.min(ENERGY_MAX, seal.m_41784_().m_128451_("EnderEnergy") + 5);
                    seal.m_41784_().m_128405_("EnderEnergy", storedEnderEnergy);

                    // Counter-attack
                    attacker.m_6469_(player.m_269291_().m_269425_(), 3.0f);
                    attacker.m_20254_(2);

                    // Effect
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11859_, SoundSource.PLAYERS, 1.0f, 0.5f);
                    // Shows the absorbed part cast to int, so 10 damage shows 7 and 1.5 shows 1.
                    player.m_5661_(Component.m_237113_("§5Abyssal Seal absorbs §7" +
                            (int)(damage * 0.7) + "§5 damage!"), true);
                }
            }
        }
    }

    /**
     * Step order matters. The counter is loaded from the tag, raised by regeneration, lowered by
     * healing and written back, and only then checked for overload. Each tick reloads from the
     * tag, so a change that never reaches the write-back is lost.
     */
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();

        if (entity instanceof ServerPlayer player) {
            // Reloading each tick means the field reflects this stack before anything changes it.
            storedEnderEnergy = stack.m_41784_().m_128451_("EnderEnergy");
            // Check if player is in the End
            ResourceKey<Level> endDimension = ResourceKey.m_135785_(
                    Registries.f_256858_,
                    new ResourceLocation("the_end")
            );

            // The key is built from "the_end" on each call and compared with equals, so any other
            // dimension skips the End effects and regeneration.
            if (player.m_9236_().m_46472_().equals(endDimension)) {
                // Ender Realm mastery in The End
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false));

                // Passive energy regeneration in The End
                if (player.f_19797_ % 20 == 0 && storedEnderEnergy < ENERGY_MAX) {
                    // Runs on ticks that are multiples of 20, adding 2 up to the cap: 99 becomes
                    // 100.
                    storedEnderEnergy = Math.min(ENERGY_MAX, storedEnderEnergy + 2);
                }

                // Ender Realm aura - affects nearby Endermen and Shulkers
                if (player.f_19797_ % 40 == 0) {
                    // Every 40 ticks, collects endermen and shulkers that pass m_6084_ within the
                    // 10.0 range around the player.
                    List<LivingEntity> enderMobs = player.m_9236_().m_6443_(
                            LivingEntity.class,
                            player.m_20191_().m_82400_(10.0),
                            e -> (e instanceof EnderMan || e instanceof Shulker) && e.m_6084_()
                    );

                    for (LivingEntity mob : enderMobs) {
                        // Weaken and slow them down
                        mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, false));
                        mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false));

                        // If it's an Enderman, make it glow
                        if (mob instanceof EnderMan) {
                            mob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0, false, false));
                        }
                    }
                }
            }

            // Use Ender Energy for healing
            if (storedEnderEnergy >= 20 && player.m_21223_() < player.m_21233_() * 0.7f &&
                    player.f_19797_ % 60 == 0) {
                // Reached only when energy is at least 20, health is below 0.7 times m_21233_ and
                // the tick is a multiple of 60. Each pass trades 1 energy for 1.0 healing, so 20
                // energy funds one heal and leaves 19, which blocks further heals.
                player.m_5634_(1.0f);
                storedEnderEnergy -= 1;

                // Sound effect
                if (player.f_19797_ % 20 == 0) {
                    // Every multiple of 60 is also a multiple of 20, so this sound plays whenever
                    // the heal branch runs.
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11897_, SoundSource.PLAYERS, 0.3f, 1.0f);
                }
            }

            // Store energy in NBT
            stack.m_41784_().m_128405_("EnderEnergy", storedEnderEnergy);

            // Energy overload - push away nearby Endermen
            if (storedEnderEnergy > 80.0f && player.f_19797_ % 100 == 0) {
                // Runs after the write-back, so it sees the saved value. Since energy is an int,
                // the 80.0f test holds from 81 upward, every 100 ticks, within the 6.0 range.
                List<LivingEntity> enderMobs = player.m_9236_().m_6443_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(6.0),
                        e -> (e instanceof EnderMan || e instanceof Shulker) && e.m_6084_()
                );

                for (LivingEntity mob : enderMobs) {
                    double dx = mob.m_20185_() - player.m_20185_();
                    double dz = mob.m_20189_() - player.m_20189_();
                    // Only horizontal distance is used, so the push is sideways plus a fixed 0.2
                    // upward.
                    double distance = Math.sqrt(dx*dx + dz*dz);

                    // Skips mobs at zero horizontal distance, where dividing by distance would
                    // fail.
                    if (distance > 0) {
                        double strength = 0.5;
                        // The horizontal direction is scaled to length 0.5: for dx 3 and dz 4,
                        // distance is 5 and the push is (0.3, 0.2, 0.4).
                        mob.m_5997_(dx/distance * strength, 0.2, dz/distance * strength);
                    }
                }
            }
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);

        // Load energy from NBT
        if (stack.m_41782_() && stack.m_41783_().m_128441_("EnderEnergy")) {
            // The field changes only when both tag checks pass, so a fresh seal leaves it as it
            // was.
            storedEnderEnergy = stack.m_41783_().m_128451_("EnderEnergy");
        }

        LivingEntity entity = slotContext.entity();
        if (entity instanceof Player player) {
            player.m_5661_(Component.m_237113_("§5Abyssal Seal activates - Ender creatures are now pacified!"), true);
            // Ominous activation sound
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11860_, SoundSource.PLAYERS, 0.7f, 1.0f);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);

        // It will remember energy

        LivingEntity entity = slotContext.entity();
        // Nothing is written here, so the tag keeps its last value and onEquip loads it again
        // later.
        if (entity instanceof Player player) {
            player.m_5661_(Component.m_237113_("§7Abyssal Seal deactivated"), true);
        }
    }

    /**
     * Scans every slot of every curio handler. If the Curios lookup throws, it falls back to
     * findEquippedCurio.
     */
    private boolean isSealEquipped(Player player) {
        try {
            // Curios API - use ICurioStacksHandler
            LazyOptional<ICuriosItemHandler> curiosInv = CuriosApi.getCuriosInventory(player);
            // When no curios inventory is present, the method returns false without scanning.
            if (curiosInv.isPresent()) {
                ICuriosItemHandler inventory = curiosInv.resolve().get();

                // Iterate through all curio stacks handlers
                for (Map.Entry<String, ICurioStacksHandler> entry : inventory.getCurios().entrySet()) {
                    ICurioStacksHandler handler = entry.getValue();
                    for (int i = 0; i < handler.getSlots(); i++) {
                        ItemStack stack = handler.getStacks().getStackInSlot(i);
                        // Compares the item by identity with this instance, so only stacks of this
                        // exact item count.
                        if (stack.m_41720_() == this) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Fallback to CuriosHelper
            return CuriosApi.getCuriosHelper().findEquippedCurio(this, player).isPresent();
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Uses the tag value when m_41782_ is true and the field otherwise. The same pattern
        // appears in the bar and m_5812_ methods below.
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("EnderEnergy") : storedEnderEnergy;

        tooltip.add(Component.m_237113_("§5Abyssal Seal"));
        tooltip.add(Component.m_237113_("§7Supreme control over Ender Realm"));
        tooltip.add(Component.m_237113_("§7Ender Energy: §d" + energy + "/" + ENERGY_MAX));
        tooltip.add(Component.m_237113_("§fPrimary Effects:"));
        tooltip.add(Component.m_237113_("§8• §cPREVENTS §7Enderman aggression"));
        tooltip.add(Component.m_237113_("§8• §cDISRUPTS §7Enderman/Shulker teleportation"));
        tooltip.add(Component.m_237113_("§8• §c-70% §7damage from Ender creatures"));
        tooltip.add(Component.m_237113_("§8• §aFEAR AURA §7slows nearby Ender mobs"));
        tooltip.add(Component.m_237113_("§fPassive Benefits:"));
        tooltip.add(Component.m_237113_("§8• The End: Strength II, Night Vision, Slow Falling"));
        tooltip.add(Component.m_237113_("§8• Automatic healing using Ender Energy"));
        tooltip.add(Component.m_237113_("§8• Energy regen in The End"));
        tooltip.add(Component.m_237113_("§8• High energy: Repels Ender creatures"));

        // Same threshold as the overload in curioTick, so the line appears from 81 energy upward.
        if (energy > 80.0f) {
            tooltip.add(Component.m_237113_("§6⚡ Energy Overload Active!"));
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("EnderEnergy") : storedEnderEnergy;
        // Width scales to 13: 50 energy gives 6.5, cast to 6, and 100 gives 13.
        return (int)(13.0 * ((float)energy / ENERGY_MAX));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("EnderEnergy") : storedEnderEnergy;
        float percent = (float)energy / ENERGY_MAX;

        // Purple to magenta gradient based on energy
        if (percent < 0.3f) return 0x4B0082; // Dark Purple
        // Bands are half-open: 45 energy gives 0.45, which falls here, and exactly 0.9 or more
        // gives the final color.
        if (percent < 0.6f) return 0x8A2BE2; // Blue Violet
        if (percent < 0.9f) return 0x9370DB; // Medium Purple
        return 0xDA70D6; // Orchid
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        int energy = stack.m_41782_() ? stack.m_41783_().m_128451_("EnderEnergy") : storedEnderEnergy;
        // True only above 50, so 51 returns true and 50 returns false.
        return energy > 50;
    }
}
