// Stand-in for Minecraft 1.20.1's RegistryAccess: only the type, which recipes take.
package net.minecraft.core;

public interface RegistryAccess {
}
