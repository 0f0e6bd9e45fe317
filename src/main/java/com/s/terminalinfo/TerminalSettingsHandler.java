package com.s.terminalinfo;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;
import com.s.settings.TerminalSettings;

/**
 * Answers the requests for the terminal's settings on the API mediator's request bus with them.
 */
public final class TerminalSettingsHandler extends ApiRequestHandler {

    public TerminalSettingsHandler(Config requests, TransactionActivity emvApi, TerminalSettings terminal, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "TERMINAL_SETTINGS_HANDLER"), terminal, null, policy);
    }
}
