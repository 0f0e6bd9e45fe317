package com.lorlatec.usagechecks;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

/** The last usage check: the usage checks are done and the kernel goes on. */
public final class UsageCheckResult implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        context.complete();
    }
}
