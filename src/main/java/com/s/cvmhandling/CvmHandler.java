package com.s.cvmhandling;

import com.s.action.KernelFactory;
import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.gg.TerminalAction;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the CVM requests on the API mediator's request bus; it shares its variables and its message factory (the
 * terminal action) with the EMV transaction kernel.
 */
public final class CvmHandler extends ApiRequestHandler {

    public CvmHandler(Config requests, TransactionActivity emvApi, KernelFactory variables, TerminalAction action, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "CVM_HANDLER"), variables, action, policy);
    }
}
