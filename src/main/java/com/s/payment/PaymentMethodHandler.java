package com.s.payment;

import com.s.config.Config;
import com.s.emvapi.EmvApi;
import com.s.mediator.ApiRequestHandler;
import com.s.process.MessageFactory;
import com.s.routing.Policy;

/**
 * The payment handler on the API mediator's request bus, at the API's payment address; its message factory builds the
 * start and stop payment messages that the mediator sends.
 */
public final class PaymentMethodHandler extends ApiRequestHandler {

    public PaymentMethodHandler(Config requests, EmvApi emvApi, Policy policy) {
        super(requests, emvApi, emvApi.paymentAddress(), null, MessageFactory.create(emvApi.paymentAddress()), policy);
    }
}
