// Stand-in for Forge's EventBus: a plain in-process bus with @SubscribeEvent, addListener and cancelable events.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCancelled, Class<?> type, Consumer<Event> consumer) { }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>(); // an instance's inherited listeners count too, as on Forge's bus, once each
        // Takes non-public methods too, unlike Forge's public-only scan, but not a class's
        // inherited static ones.
        for (Class<?> c = type; c != null; c = statics ? null : c.getSuperclass()) for (Method method : c.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics
                    || !seen.add(method.getName() + Arrays.toString(method.getParameterTypes()))) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            method.setAccessible(true);
            // Always NORMAL priority and never canceled events: this stub's annotation has no
            // priority or receiveCanceled settings, unlike Forge's.
            add(EventPriority.NORMAL, false, method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(statics ? null : target, event);
                } catch (ReflectiveOperationException e) {
                    // Listener exceptions reach the poster wrapped in RuntimeException, whereas
                    // Forge rethrows them unwrapped.
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
        addListener(EventPriority.NORMAL, false, (Class<T>) type, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCancelled, eventType, (Consumer<Event>) consumer);
    }

    private synchronized void add(EventPriority priority, boolean receiveCancelled, Class<?> type, Consumer<Event> consumer) {
        listeners.add(new Listener(priority, receiveCancelled, type, consumer));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener listener : snapshot)
            if (listener.type.isInstance(event) && (!event.isCanceled() || listener.receiveCancelled)) listener.consumer.accept(event);
        return event.isCancelable() && event.isCanceled();
    }
}
