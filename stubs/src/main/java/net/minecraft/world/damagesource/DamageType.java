// Stand-in for Minecraft 1.20.1's DamageType: only its type, named by the keys in DamageTypes.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() { }
}
