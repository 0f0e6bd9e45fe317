/*
 * Step that runs FeatureReadCheck as a one-step sub-chain on the data the context already holds,
 * passed on through FixedInput. FeatureFlowStep runs it first.
 */
package com.sdk.featureflow;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.sdk.featurecheck.FeatureReadCheck;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.FixedInput;

public final class ReadStep implements Step {

    /**
     * Package-private, so only classes in this package create it.
     */
    ReadStep() {}

    @Override
    public void handle(HandlerChain flow, Object data) {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {

            scope.launch(new FixedInput(scope.getData()), new StepChain().add((Step) (new FeatureReadCheck())));

    }
}
