// Stand-in for Minecraft 1.20.1's MobEffectInstance: an effect held for some ticks at some level.
package net.minecraft.world.effect;

/** Host's part: the record's accessors read the effect back. */
public record MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
