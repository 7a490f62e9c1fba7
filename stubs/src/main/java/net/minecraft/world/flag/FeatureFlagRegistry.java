// Stand-in for Minecraft 1.20.1's FeatureFlagRegistry: only what this mod uses.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags = new FeatureFlagSet();

    public FeatureFlagSet m_247355_() { return allFlags; }
}
