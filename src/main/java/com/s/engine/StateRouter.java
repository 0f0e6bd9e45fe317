package com.s.engine;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/**
 * The factory of a terminal profile's messages, sent from the profile's address.
 */
public final class StateRouter extends BillingRouterBase {

    public StateRouter(StateSet states, Address address) {
        super(address);
    }
}
