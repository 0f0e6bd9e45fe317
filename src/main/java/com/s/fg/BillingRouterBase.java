package com.s.fg;

import com.s.addressing.Address;

/**
 * The base of an actor's message factories: the messages it builds go out from this address.
 */
public abstract class BillingRouterBase {

    protected final Address address;

    public BillingRouterBase(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
