package com.s.registry;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;
import com.s.process.MessageFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message factory of each actor, by the actor's address.
 * Each terminal build (com.s.gv.TerminalBuilder) starts a new map before its actors are made.
 */
public final class Registry {

    public static Map<Address, BillingRouterBase> handlers = new ConcurrentHashMap<>();

    private Registry() {}

    /** The message factory registered at this address; none refuses, as the kernel's message builders do. */
    public static MessageFactory factoryFor(Address address) {
        if (!handlers.containsKey(address)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        return (MessageFactory) handlers.get(address);
    }
}
