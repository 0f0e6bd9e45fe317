package com.s.collection;

import com.endpoint.Endpoints;
import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.endpoint.BusinessDataCollector;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the data collection requests on the API mediator's request bus; it shares its data collectors and the
 * business data collector (its message factory) with the reporting handler.
 */
public final class DataCollectionHandler extends ApiRequestHandler {

    public DataCollectionHandler(Config requests, TransactionActivity emvApi, Endpoints collectors, BusinessDataCollector collector, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "DATA_COLLECTION_HANDLER"), collectors, collector, policy);
    }
}
