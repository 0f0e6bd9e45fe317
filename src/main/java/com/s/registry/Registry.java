package com.s.registry;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message factory of each actor, by the actor's address.
 */
public final class Registry {

    public static final Map<Address, BillingRouterBase> handlers = new ConcurrentHashMap<>();

    private Registry() {}
}
