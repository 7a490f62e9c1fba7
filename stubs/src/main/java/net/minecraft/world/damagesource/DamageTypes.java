// Stand-in for Minecraft 1.20.1's DamageTypes: only the damage type keys this mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
    ResourceKey<DamageType> f_268515_ = DamageSources.key("magic");
    ResourceKey<DamageType> f_268530_ = DamageSources.key("indirect_magic");
    ResourceKey<DamageType> f_268493_ = DamageSources.key("wither");
    ResourceKey<DamageType> f_268641_ = DamageSources.key("wither_skull");
    ResourceKey<DamageType> f_268440_ = DamageSources.key("thorns");
    ResourceKey<DamageType> f_268679_ = DamageSources.key("sonic_boom");
}
