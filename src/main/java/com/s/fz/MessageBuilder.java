package com.s.fz;

import com.s.accessory.DomainAccessorFactory;
import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/**
 * The factory of the accessory messages, from the address it is made with; the accessory state and accessory message
 * handlers share it.
 */
public final class MessageBuilder extends BillingRouterBase {

    public MessageBuilder(DomainAccessorFactory accessors, Address address) {
        super(address);
    }
}
