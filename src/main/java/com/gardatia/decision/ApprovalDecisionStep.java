/*
 * Completes the flow when either the terminal or the environment approval flag of the
 * BillingRequest is set, checking the terminal flag first. Only when both are false does it
 * proceed to the next step.
 */
package com.gardatia.decision;

import com.gardatia.billing.BillingRequest;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class ApprovalDecisionStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] logArgs = new Object[1];
        boolean terminalApproved = ((BillingRequest) context.data()).terminalApproved;
        logArgs[0] = terminalApproved;
        if (terminalApproved) {
            context.complete();
            return;
        }
        Object[] environmentArgs = new Object[1];
        boolean environmentApproved = ((BillingRequest) context.data()).environmentApproved;
        environmentArgs[0] = environmentApproved;
        if (environmentApproved) {
            context.complete();
            return;
        }
        // A request with neither approval flag set falls through to here and proceeds.
        context.proceed();
    }
}
