package com.sdk.featureflow;

import com.sdk.base.Flow;
import com.s.ed.Step;
import com.sdk.process.ProcessScope;
import com.sdk.process.ProcessStep;
import com.sdk.process.StepList;

public final class FeatureFlowStep implements ProcessStep {
    private final FeatureCheckStep featureCheck = new FeatureCheckStep();
    // Collects the three feature flags of the processing data, then completes.
    private final ProcessStep flagLog = new ProcessStep() {
        @Override
        public final void execute(Flow flow, Object data) {
            ProcessStep.DefaultImpls.execute(this, flow, (ProcessScope) data);
        }

        @Override
        public final void process(ProcessScope scope) {
            Object[] flags = {scope.processingData().dataStorageEnabled,
                    scope.processingData().extendedLoggingEnabled,
                    scope.processingData().tearingRecoveryEnabled};
            scope.complete();
        }
    };
    private final ReadStep readStep = new ReadStep();

    @Override
    public void execute(Flow flow, Object data)
    {
        ProcessStep.DefaultImpls.execute(this, flow, (ProcessScope) data);
    }

    @Override
    public void process(ProcessScope scope) {

            scope.runSteps(new StepList().add((Step) featureCheck)
                                         .add((Step) flagLog));

    }
}
