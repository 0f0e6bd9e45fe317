package com.lorlatec.tvr;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.Terminable;
import com.lorlatec.flow.StepContext;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.lorlatec.data.ApplicationData;

/**
 * Final step that marks validation failed, then completes the flow with SdkConstants.FAILURE.
 */
public final class ValidationFailureStep implements Step {
    @Override
    public void handle(HandlerChain executor, Object fc) {
        Step.DefaultImpls.handle(this, executor, (StepContext) fc);
    }

    @Override
    public void execute(StepContext flowContainer) {
        ((ApplicationData) flowContainer.getData()).status.markFailed();
        Terminable.DefaultImpls.terminate((Terminable) flowContainer, SdkConstants.FAILURE, null, false, 6);
    }
}
