package com.s.engine;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/**
 * The factory of a terminal profile's messages: the message types of its states, sent from the profile's address.
 */
public final class StateRouter extends BillingRouterBase {

    public final StateSet states;

    public StateRouter(StateSet states, Address address) {
        super(address);
        this.states = states;
    }
}
