// Stand-in for Minecraft 1.20.1's FeatureFlagSet: the stand-in has no experimental features, so a set holds nothing.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
