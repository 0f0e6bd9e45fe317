package com.s.event;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/** The factory of a kernel's messages: they go out from the kernel's address. */
public final class RoutingTable extends BillingRouterBase {
    public RoutingTable(Address address) {
        super(address);
    }
}
