/*
 * Routes the flow on the BillingRequest's onlineRequired flag: true completes the flow and false
 * redirects it. Unlike the other decision steps, it never calls proceed().
 */
package com.gardatia.decision;

import com.gardatia.billing.BillingRequest;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class OnlineFlow implements Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        // Hands the chain call to Step's default handling, with the context cast to StepContext.
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] logArgs = new Object[1];
        boolean onlineRequired = ((BillingRequest) context.data()).onlineRequired;
        logArgs[0] = onlineRequired;
        if (onlineRequired) {
            context.complete();
        } else {
            context.redirect();
        }
    }
}
