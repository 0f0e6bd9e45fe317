package com.s.process;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/**
 * The message factory of a process: its requests and results have the types of its type pair.
 */
public final class ProcessRouter extends BillingRouterBase {

    public final MessageTypePair messageTypes;

    public ProcessRouter(Address address) {
        super(address);
        this.messageTypes = new MessageTypePair();
    }
}
