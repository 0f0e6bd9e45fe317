package com.lorlatec.usagechecks;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

/**
 * The issuer's country only tells whether the card is used at home or abroad, which the usage checks by
 * transaction type read (UsageCheckCompletion); a card without one skips those alone, and the
 * exception-file, service and version checks still run.
 */
public final class CountryUsageCheck implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        context.proceed();
    }
}
