package com.lorlatec.usagechecks;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ct.ConfigAndTagsBundle;
import com.s.ed.Step;

/**
 * The reader is a terminal other than an ATM: a card whose application usage control (AUC) is not
 * valid at such terminals does not allow the service.
 */
public final class VersionUsageCheck implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        ConfigAndTagsBundle bundle = (ConfigAndTagsBundle) context.getData();
        if (bundle.applicationUsageControl.getByteInfoList().get(0).getValue() != 0) {
            context.processingData().Terminal().complete(!bundle.applicationUsageControl.firstFlag);
        }
        context.proceed();
    }
}
