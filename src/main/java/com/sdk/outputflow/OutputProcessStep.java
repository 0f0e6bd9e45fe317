package com.sdk.outputflow;

import com.sdk.base.Flow;
import com.s.ed.Step;
import com.sdk.outputdata.OutputData;
import com.sdk.outputdata.OutputDataProvider;
import com.s.cj.AvailabilityStep;
import com.sdk.outputstep.AvailabilityUpdateStep;
import com.s.cj.BuildOutputStep;
import com.s.cj.OptionalCheckStep;
import com.sdk.process.DataProvider;
import com.sdk.process.ProcessScope;
import com.sdk.process.ProcessStep;
import com.sdk.process.StepList;

import kotlin.Unit;

public final class OutputProcessStep implements ProcessStep {
    private final DataProvider<OutputData> provider;

    private OutputProcessStep(DataProvider<OutputData> provider) {
        this.provider = provider;
    }

    @Override
    public void execute(Flow flow, Object data) {
        ProcessStep.DefaultImpls.execute(this, flow, (ProcessScope) data);
    }

    @Override
    public void process(ProcessScope scope) {

            DataProvider<OutputData> provider = this.provider;
            StepList steps = new StepList<>();
            steps.add((Step) (new OptionalCheckStep()));

            (new Object[1])[0] = scope.processingData().availabilityEnabled;
            if (scope.processingData().availabilityEnabled) {
                steps.add((Step) (new AvailabilityStep()));
                steps.add((Step) (new AvailabilityUpdateStep()));
            }

            steps.add((Step) (new BuildOutputStep()));

            Unit unit = Unit.INSTANCE;
            scope.launch(provider, (Flow) steps);

    }

    public OutputProcessStep() {
        this((DataProvider) (new OutputDataProvider()));
    }
}
