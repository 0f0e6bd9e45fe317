package com.s.cj;

import com.sdk.base.Flow;
import com.sdk.process.ProcessScope;
import com.sdk.process.ProcessStep;

public final class AvailabilityStep implements ProcessStep {


    @Override
    public void execute(Flow flow, Object data) {
        ProcessStep.DefaultImpls.execute(this, flow, (ProcessScope) data);
    }

    @Override
    public void process(ProcessScope scope) {

            Object available = scope.processingData().availability.isAvailable();
            scope.complete();

    }
}
