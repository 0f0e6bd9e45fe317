/*
 * Launches a three-step sub-chain on the current context data. ReadStep runs first, then
 * FeatureCheckStep, then an inline step that gathers the data storage, extended logging and
 * card-data-kept flags and completes. The three step instances are created once per
 * FeatureFlowStep and reused on every execution.
 */
package com.sdk.featureflow;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.FixedInput;

public final class FeatureFlowStep implements Step {
    private final FeatureCheckStep featureCheck = new FeatureCheckStep();
    // Collects the three feature flags of the processing data, then completes.
    private final Step flagLog = new Step() {
        @Override
        public final void handle(HandlerChain flow, Object data) {
            Step.DefaultImpls.handle(this, flow, (StepContext) data);
        }

        @Override
        public final void execute(StepContext scope) {
            Object[] flags = {scope.processingData().dataStorageUsed,
                    scope.processingData().extendedLoggingUsed,
                    scope.processingData().cardDataKept};
            // Completing here ends the sub-chain, since this is its last step.
            scope.complete();
        }
    };
    private final ReadStep readStep = new ReadStep();

    @Override
    public void handle(HandlerChain flow, Object data)
    {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {

            // FixedInput hands the current data on unchanged, whereas FeatureCheckStep builds its
            // input through a provider.
            scope.launch(new FixedInput(scope.getData()), new StepChain().add((Step) readStep).add((Step) featureCheck)
                                         .add((Step) flagLog));

    }
}
