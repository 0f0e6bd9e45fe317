package com.s.sync;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the requests that the API side sends and waits for on the API mediator's request bus.
 */
public final class SyncRequestHandler extends ApiRequestHandler {

    public SyncRequestHandler(Config requests, TransactionActivity emvApi, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "SYNC_REQUEST_HANDLER"), null, null, policy);
    }
}
