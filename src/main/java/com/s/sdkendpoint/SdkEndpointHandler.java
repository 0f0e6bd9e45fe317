package com.s.sdkendpoint;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;
import com.s.settings.SdkEndpointSettings;

/**
 * Answers the requests for the SDK endpoint's settings on the API mediator's request bus with them.
 */
public final class SdkEndpointHandler extends ApiRequestHandler {

    public SdkEndpointHandler(Config requests, TransactionActivity emvApi, SdkEndpointSettings settings, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "SDK_ENDPOINT_HANDLER"), settings, null, policy);
    }
}
