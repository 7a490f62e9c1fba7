// Stand-in for Forge's AddReloadListenerEvent: collects the reload listeners that run on server start and /reload.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void addListener(PreparableReloadListener listener) { listeners.add(listener); }

    /** Host's part: the listeners added, in order. */
    public List<PreparableReloadListener> getListeners() { return listeners; }
}
