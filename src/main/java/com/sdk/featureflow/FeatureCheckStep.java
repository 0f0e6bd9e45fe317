package com.sdk.featureflow;

import com.sdk.base.Flow;
import com.s.ed.Step;
import com.sdk.featurecheck.DataStorageCheck;
import com.sdk.featurecheck.ExtendedLoggingCheck;
import com.sdk.featurecheck.FeatureSummaryCheck;
import com.s.cq.NoFlagCheck;
import com.sdk.featurecheck.TearingRecoveryCheck;
import com.sdk.featuredata.OptionalFeatureDataProvider;
import com.sdk.process.DataProvider;
import com.sdk.process.ProcessScope;
import com.sdk.process.ProcessStep;
import com.sdk.process.StepList;

public final class FeatureCheckStep implements ProcessStep {

    FeatureCheckStep() {}

    @Override
    public void execute(Flow flow, Object data) {
        ProcessStep.DefaultImpls.execute(this, flow, (ProcessScope) data);
    }

    @Override
    public void process(ProcessScope scope) {

            scope.launch((DataProvider) (new OptionalFeatureDataProvider()),
                          (Flow) (new StepList())
                                   .add((Step) (new NoFlagCheck()))
                                   .add((Step) (new DataStorageCheck())).add((Step) (new ExtendedLoggingCheck()))
                                   .add((Step) (new TearingRecoveryCheck())).add((Step) (new FeatureSummaryCheck())));

    }
}
