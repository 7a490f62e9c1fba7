// Stand-in for Forge's ParallelDispatchEvent: setup work that the loader runs after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        work.add(runnable);
        // The future is already complete; in Forge it completes only after the work has run.
        return CompletableFuture.completedFuture(null);
    }

    /** Host's part: runs the enqueued work, as the main thread does after the event. */
    public void runWork() { work.forEach(Runnable::run); }
}
