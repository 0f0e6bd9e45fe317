package com.sdk.featureflow;

import com.sdk.base.Flow;
import com.s.ed.Step;
import com.sdk.featurecheck.FeatureReadCheck;
import com.sdk.process.ProcessScope;
import com.sdk.process.ProcessStep;
import com.sdk.process.StepList;

public final class ReadStep implements ProcessStep {

    ReadStep() {}

    @Override
    public void execute(Flow flow, Object data) {
        ProcessStep.DefaultImpls.execute(this, flow, (ProcessScope) data);
    }

    @Override
    public void process(ProcessScope scope) {

            scope.runSteps(new StepList().add((Step) (new FeatureReadCheck())));

    }
}
