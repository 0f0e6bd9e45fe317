package com.lorlatec.usagechecks;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ct.ConfigAndTagsBundle;
import com.s.ed.Step;

/** Usage is checked against the issuer's country; a card without one skips the remaining checks. */
public final class CountryUsageCheck implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        if (((ConfigAndTagsBundle) context.getData()).issuerCountryCode == null) {
            context.complete();
            return;
        }
        context.proceed();
    }
}
