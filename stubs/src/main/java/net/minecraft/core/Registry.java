// Stand-in for Minecraft 1.20.1's Registry: only the type, which ResourceKey names.
package net.minecraft.core;

public interface Registry<T> {
}
