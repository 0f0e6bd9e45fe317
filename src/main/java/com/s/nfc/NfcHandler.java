package com.s.nfc;

import com.s.config.Config;
import com.s.emvapi.EmvApi;
import com.s.mediator.ApiRequestHandler;
import com.s.process.MessageFactory;
import com.s.routing.Policy;

/**
 * The NFC detection handler on the API mediator's request bus, at the API's NFC address; its message factory builds the
 * detection-finished and card application selection messages that the mediator sends.
 */
public final class NfcHandler extends ApiRequestHandler {

    public NfcHandler(Config requests, EmvApi emvApi, Policy policy) {
        super(requests, emvApi, emvApi.nfcAddress(), null, MessageFactory.create(emvApi.nfcAddress()), policy);
    }
}
