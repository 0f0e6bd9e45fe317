package com.s.reporting;

import com.endpoint.Endpoints;
import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.endpoint.BusinessDataCollector;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the reporting requests on the API mediator's request bus; it shares its data collectors and the business
 * data collector (its message factory) with the data collection handler.
 */
public final class ReportingHandler extends ApiRequestHandler {

    public ReportingHandler(Config requests, TransactionActivity emvApi, Endpoints collectors, BusinessDataCollector collector, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "REPORTING_HANDLER"), collectors, collector, policy);
    }
}
