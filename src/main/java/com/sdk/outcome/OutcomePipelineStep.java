/*
 * The step order matters: CompletionStep may clear the candidate list before UiRequestStep chooses
 * and sends its request. The payload is built from processingData at launch, through the StepInput
 * held in the terminal field.
 */
package com.sdk.outcome;

import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepInput;
import com.sdk.outcomesteps.CompletionStep;
import com.s.outcome.AwaitCompletionStep;
import com.s.outcome.HoldTimeStep;
import com.s.outcomestate.OutcomePayload;
import com.sdk.outcomesteps.UiRequestStep;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;

/**
 * Runs the completion, UI request, hold-time and await-completion steps in a child chain on an OutcomePayload
 * built by OutcomeParametersTerminal.
 */
public final class OutcomePipelineStep implements Step {

    /**
     * Supplies the OutcomePayload for the child chain. The public constructor always uses
     * OutcomeParametersTerminal.
     */
    private final StepInput<OutcomePayload> terminal;

    @Override
    public void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public void execute(StepContext state) {
        // New step instances are created on every execute, so instance fields of these steps are
        // not reused between runs.
        StepChain steps = new StepChain<>().add((Handler) new CompletionStep()).add((Handler) new UiRequestStep()).add((Handler) new HoldTimeStep()).add((Handler) new AwaitCompletionStep());
        state.launch(terminal, (HandlerChain) steps);
    }


    private OutcomePipelineStep(StepInput<OutcomePayload> terminal) {
        this.terminal = terminal;
    }

    public OutcomePipelineStep() {
        this((StepInput) new OutcomeParametersTerminal());
    }
}
