package com.s.ha;

import com.s.addressing.Address;
import com.s.handlers.EventHandler;
import com.s.tasks.NameCache;

import java.util.HashMap;
import java.util.Map;

/**
 * One state of a state machine: the handlers of the message types it takes, and the handler of
 * every other type, if any.
 */
public class StateContext {

    public final Address id;
    public EventHandler handler;
    public NameCache tracker = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private final Map<Address, EventHandler> handlers = new HashMap<>();

    public StateContext(Address id) {
        this.id = id;
    }

    public final void addHandler(Address type, EventHandler handler) {
        handlers.put(type, handler);
    }

    public final EventHandler handlerFor(Address type) {
        EventHandler found = handlers.get(type);
        return found != null ? found : handler;
    }
}
