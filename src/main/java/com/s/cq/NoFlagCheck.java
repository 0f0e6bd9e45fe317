/*
 * Completes the session early when the terminal supports none of data storage, extended logging
 * and tearing recovery, and proceeds otherwise.
 */
package com.s.cq;

import com.lorlatec.chain.HandlerChain;
import com.sdk.featuredata.OptionalFeatureData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class NoFlagCheck implements Step {

    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
        Object[] logArgs = new Object[3];
        OptionalFeatureData context = (OptionalFeatureData) session.getData();
        logArgs[0] = context.dataStorageSupported;
        logArgs[1] = context.extendedLoggingSupported;
        logArgs[2] = context.tearingRecoverySupported;
        // If any one of the three is supported, for example only tearing recovery, the session
        // proceeds instead of completing.
        if (!context.dataStorageSupported && !context.extendedLoggingSupported && !context.tearingRecoverySupported) {
            session.complete();
        } else {
            session.proceed();
        }
    }
}
