package com.s.status;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the status requests on the API mediator's request bus.
 */
public final class StatusHandler extends ApiRequestHandler {

    public StatusHandler(Config requests, TransactionActivity emvApi, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "STATUS_HANDLER"), null, null, policy);
    }
}
