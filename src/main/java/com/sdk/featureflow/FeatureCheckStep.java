/*
 * Step that launches a nested chain of flag checks ending in UsageCheckResult. Its input comes
 * from OptionalFeatureDataProvider, so the checks see the selected candidate's feature flags.
 */
package com.sdk.featureflow;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.s.cq.PrimaryFlagCheck;
import com.s.cq.SecondaryFlagCheck;
import com.lorlatec.usagechecks.UsageCheckResult;
import com.s.cq.NoFlagCheck;
import com.s.cq.TertiaryFlagCheck;
import com.sdk.featuredata.OptionalFeatureDataProvider;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepChain;

public final class FeatureCheckStep implements Step {

    /**
     * Package-private, so only classes in this package, such as FeatureFlowStep, create it.
     */
    FeatureCheckStep() {}

    @Override
    public void handle(HandlerChain flow, Object data) {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {

            // Each execution builds a fresh provider and fresh check instances. This step calls
            // neither proceed nor complete itself; flow continues only through launch and the
            // sub-chain.
            scope.launch((StepInput) (new OptionalFeatureDataProvider()),
                          (HandlerChain) (new StepChain())
                                   .add((Step) (new NoFlagCheck()))
                                   .add((Step) (new PrimaryFlagCheck())).add((Step) (new SecondaryFlagCheck()))
                                   .add((Step) (new TertiaryFlagCheck())).add((Step) (new UsageCheckResult())));

    }
}
