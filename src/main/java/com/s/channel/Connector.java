package com.s.channel;

import com.s.addressing.Address;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Knows which endpoints listen to which process: a message may go to an endpoint only from a
 * process that the endpoint subscribed to.
 */
public final class Connector {

    private final Map<Address, Set<Address>> listeners = new HashMap<>();

    public final synchronized void subscribe(Address group, Address local) {
        listeners.computeIfAbsent(group, key -> new HashSet<>()).add(local);
    }

    public final synchronized boolean isAllowed(Address source, Address destination) {
        Set<Address> locals = listeners.get(source);
        return locals != null && locals.contains(destination);
    }
}
