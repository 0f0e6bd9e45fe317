/*
 * Builds and launches an output chain whose input comes from an OutputData provider, which is
 * OutputDataProvider by default. OptionalCheckStep always runs first and BuildOutputStep always
 * runs last. The two availability steps are placed between them only when the processing data has
 * availability enabled.
 */
package com.sdk.outputflow;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.sdk.outputdata.OutputData;
import com.sdk.outputdata.OutputDataProvider;
import com.s.cj.AvailabilityStep;
import com.sdk.outputstep.AvailabilityUpdateStep;
import com.s.cj.BuildOutputStep;
import com.s.cj.OptionalCheckStep;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepChain;

import kotlin.Unit;

public final class OutputProcessStep implements Step {
    private final StepInput<OutputData> provider;

    private OutputProcessStep(StepInput<OutputData> provider) {
        this.provider = provider;
    }

    @Override
    public void handle(HandlerChain flow, Object data) {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {

            StepInput<OutputData> provider = this.provider;
            // A new chain is built on every execution, so the steps chosen can differ from run to
            // run.
            StepChain steps = new StepChain<>();
            steps.add((Step) (new OptionalCheckStep()));

            (new Object[1])[0] = scope.processingData().availabilityEnabled;
            // The flag is read at execution time, so each run picks its chain from the current
            // processing data.
            if (scope.processingData().availabilityEnabled) {
                steps.add((Step) (new AvailabilityStep()));
                steps.add((Step) (new AvailabilityUpdateStep()));
            }

            // Placed last because BuildOutputStep calls complete rather than proceed.
            steps.add((Step) (new BuildOutputStep()));

            Unit unit = Unit.INSTANCE;
            scope.launch(provider, (HandlerChain) steps);

    }

    public OutputProcessStep() {
        this((StepInput) (new OutputDataProvider()));
    }
}
