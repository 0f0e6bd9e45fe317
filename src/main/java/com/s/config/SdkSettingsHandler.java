package com.s.config;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.fc.SdkSettings;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the requests for the SDK's settings on the API mediator's request bus with them.
 */
public final class SdkSettingsHandler extends ApiRequestHandler {

    public SdkSettingsHandler(Config requests, TransactionActivity emvApi, SdkSettings sdks, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "SDK_SETTINGS_HANDLER"), sdks, null, policy);
    }
}
