package com.s.apiconfig;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;
import com.s.settings.ApiSettings;

/**
 * Answers the requests for the API's settings on the API mediator's request bus with them.
 */
public final class ApiSettingsHandler extends ApiRequestHandler {

    public ApiSettingsHandler(Config requests, TransactionActivity emvApi, ApiSettings api, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "API_SETTINGS_HANDLER"), api, null, policy);
    }
}
