package com.s.accessorystate;

import com.s.accessory.DomainAccessorFactory;
import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.fz.MessageBuilder;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the accessory state requests on the API mediator's request bus; it shares its accessors and the accessory
 * message builder (its message factory) with the accessory message handler.
 */
public final class AccessoryStateHandler extends ApiRequestHandler {

    public AccessoryStateHandler(Config requests, TransactionActivity emvApi, DomainAccessorFactory accessors, MessageBuilder messages, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "ACCESSORY_STATE_HANDLER"), accessors, messages, policy);
    }
}
