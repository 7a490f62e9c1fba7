// Stand-in for Minecraft 1.20.1's PreparableReloadListener: a listener the host runs on each data reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** Host's part: reads what the listener needs from the data packs and applies it, in one step. */
    void reload(ResourceManager resourceManager);
}
