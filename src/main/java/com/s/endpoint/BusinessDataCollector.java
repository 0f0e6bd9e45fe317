package com.s.endpoint;

import com.endpoint.Endpoints;
import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/**
 * The factory of the collected business data's messages, from the address it is made with; the data collection and
 * reporting handlers share it.
 */
public final class BusinessDataCollector extends BillingRouterBase {

    public BusinessDataCollector(Endpoints collectors, Address address) {
        super(address);
    }
}
