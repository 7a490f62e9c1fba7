// Stand-in for Minecraft 1.20.1's ProfilerFiller: only the type and a profiler that records nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller f_18353_ = new ProfilerFiller() { };
}
