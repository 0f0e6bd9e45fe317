package com.sdk.outcome;

import com.sdk.flow.ProcessState;
import com.s.ed.Step;
import com.sdk.flow.StepChain;
import com.sdk.flow.StepDataFactory;
import com.sdk.outcomesteps.CompletionStep;
import com.sdk.outcomesteps.OutcomeCloseStep;
import com.sdk.outcomesteps.OutcomeResultStep;
import com.sdk.outcomesteps.UiRequestStep;
import com.sdk.pipeline.Chain;
import com.sdk.pipeline.Stage;

/**
 * Runs the completion, UI request, outcome result and close steps in a child chain on OutcomeData
 * built by OutcomeParametersTerminal.
 */
public final class OutcomePipelineStep implements Step {

    private final StepDataFactory<OutcomeData> terminal;

    @Override
    public void run(Chain chain, Object objects) {
        Step.Defaults.run(this, chain, (ProcessState) objects);
    }

    @Override
    public void run(ProcessState state) {
        // CompletionStep runs first, so every later step sees the candidate list after it may have
        // been cleared.
        StepChain steps = new StepChain<>().add((Stage) new CompletionStep()).add((Stage) new UiRequestStep()).add((Stage) new OutcomeResultStep()).add((Stage) new OutcomeCloseStep());
        state.launch(terminal, (Chain) steps);
    }


    private OutcomePipelineStep(StepDataFactory<OutcomeData> terminal) {
        this.terminal = terminal;
    }

    public OutcomePipelineStep() {
        this((StepDataFactory) new OutcomeParametersTerminal());
    }
}
