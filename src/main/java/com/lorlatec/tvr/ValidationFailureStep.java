package com.lorlatec.tvr;

import com.lorlatec.engine.StepExecutor;
import com.lorlatec.flow.FlowCompletion;
import com.lorlatec.flow.FlowContainer;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.lorlatec.validation.ValidationData;

/**
 * Final step that marks validation failed, then completes the flow with SdkConstants.FAILURE.
 */
public final class ValidationFailureStep implements Step {
    @Override
    public void execute(StepExecutor executor, Object fc) {
        Step.DefaultImpls.execute(this, executor, (FlowContainer) fc);
    }

    @Override
    public void run(FlowContainer flowContainer) {
        ((ValidationData) flowContainer.flowData()).status.markFailed();
        FlowCompletion.DefaultImpls.complete((FlowCompletion) flowContainer, SdkConstants.FAILURE, null, false, 6);
    }
}
