package com.s.messaging;

import com.s.accessory.DomainAccessorFactory;
import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.fz.MessageBuilder;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the accessory message requests on the API mediator's request bus; it shares its accessors and the accessory
 * message builder (its message factory) with the accessory state handler.
 */
public final class AccessoryMessageHandler extends ApiRequestHandler {

    public AccessoryMessageHandler(Config requests, TransactionActivity emvApi, DomainAccessorFactory accessors, MessageBuilder messages, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "ACCESSORY_MESSAGE_HANDLER"), accessors, messages, policy);
    }
}
