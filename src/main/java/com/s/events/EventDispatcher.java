package com.s.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the SDK's events, in the order they were registered. */
public final class EventDispatcher {

    static final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static void register(EventListener listener) {
        listeners.add(listener);
    }
}
