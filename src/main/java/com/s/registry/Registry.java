package com.s.registry;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message factory of each actor, by the actor's address.
 * Each terminal build (com.s.gv.TerminalBuilder) starts a new map before its actors are made.
 */
public final class Registry {

    public static Map<Address, BillingRouterBase> handlers = new ConcurrentHashMap<>();

    private Registry() {}
}
