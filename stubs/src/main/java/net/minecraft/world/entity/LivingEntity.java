// Stand-in for Minecraft 1.20.1's LivingEntity: only what this mod uses, with health, attributes, effects and Forge's damage and heal events.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private RandomSource random = RandomSource.seeded(id());
    private float health, lastHurt;
    private int armor;
    private boolean usingItem;

    protected LivingEntity(Level level) {
        super(level);
        for (Attribute attribute : new Attribute[] {Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22281_})
            attributes.put(attribute, new AttributeInstance(attribute));
        health = m_21233_();
    }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public RandomSource m_217043_() { return random; }
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21223_() { return health; }
    public final float m_21233_() { return (float) attributes.get(Attributes.f_22276_).value(); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public int m_21230_() { return armor; }
    public boolean m_6117_() { return usingItem; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /** An effect of a kind already held is replaced by a stronger or, at the same level, a longer one. */
    public final boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance held = effects.get(effect.effect());
        if (held != null && (held.amplifier() > effect.amplifier() || held.amplifier() == effect.amplifier() && held.duration() >= effect.duration())) return false;
        effects.put(effect.effect(), effect);
        return true;
    }

    /** Heals after LivingHealEvent (cancelable, amount changeable), up to max health; the dead are not healed. */
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0 || health <= 0) return;
        m_21153_(health + event.getAmount());
    }

    /**
     * Forge's damage path: LivingAttackEvent (cancel: no hit), LivingHurtEvent, LivingDamageEvent, then the health drops.
     * A hit starts a 20-tick hurt cooldown; while more than 10 ticks of it are left, only the part of a hit above the last one lands.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // The source is not checked for invulnerability here, unlike the game, which first refuses
        // hits the entity is invulnerable to.
        if (m_9236_().f_46443_ || !m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        boolean cooling = f_19802_ > 10;
        if (cooling && amount <= lastHurt) return false;
        float dealt = cooling ? amount - lastHurt : amount;
        if (!cooling) f_19802_ = 20;
        lastHurt = amount;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return true;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        // Armor is stored but never lowers the amount here; in the game, armor and absorption
        // reduce it before LivingDamageEvent is posted.
        if (!MinecraftForge.EVENT_BUS.post(damage) && damage.getAmount() > 0) m_21153_(health - damage.getAmount());
        return true;
    }

    /** Host's part: LivingTickEvent (cancel: no tick), then the entity's tick and its effects running down. */
    @Override public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        if (f_19802_ > 0) f_19802_--;
        effects.replaceAll((kind, e) -> new MobEffectInstance(kind, e.duration() - 1, e.amplifier(), e.ambient(), e.visible()));
        effects.values().removeIf(e -> e.duration() <= 0);
    }

    /** Host's part: the effect of this kind the entity has, or null. */
    @Nullable public MobEffectInstance effect(MobEffect kind) { return effects.get(kind); }

    /** Host's part: seeds or replaces the entity's random source. */
    public void setRandom(RandomSource random) { this.random = random; }

    /** Host's part: the armor the entity wears. */
    public void setArmorValue(int armor) { this.armor = armor; }

    /** Host's part: the entity starts or stops using an item. */
    public void setUsingItem(boolean usingItem) { this.usingItem = usingItem; }
}
