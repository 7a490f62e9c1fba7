// Stand-in for Minecraft 1.20.1's DamageSources: the damage sources this mod deals, and the host's attacks.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.registryKey("damage_type");

    public DamageSource m_269425_() { return new DamageSource(key("magic"), null); }
    public DamageSource m_269264_() { return new DamageSource(key("generic"), null); }

    /** Host's part: a melee hit by the attacker (player_attack for a player, mob_attack otherwise). */
    public DamageSource attack(LivingEntity attacker) {
        return new DamageSource(key(attacker instanceof Player ? "player_attack" : "mob_attack"), attacker);
    }

    static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(DAMAGE_TYPE, new ResourceLocation(name)); }
}
