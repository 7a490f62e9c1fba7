// Stand-in for Minecraft 1.20.1's ProfilerFiller: only the type.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
