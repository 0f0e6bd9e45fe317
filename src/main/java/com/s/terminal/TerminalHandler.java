package com.s.terminal;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the terminal requests on the API mediator's request bus.
 */
public final class TerminalHandler extends ApiRequestHandler {

    public TerminalHandler(Config requests, TransactionActivity emvApi, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "TERMINAL_HANDLER"), null, null, policy);
    }
}
