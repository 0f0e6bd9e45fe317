/*
 * Runs candidate selection as a child chain. ProcessingTerminal turns the processing data into
 * CombinationPairs, and the chain selects the PPSE and then builds the candidate list from it.
 */
package com.s.processing2;

import com.s.al.CandidateListStep;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepInput;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.sdk.selection.SelectPpseStep;
import com.s.processing.CombinationPairs;

public final class ProcessingStep implements Step {
    
    /**
     * Supplies the child chain's data. The public constructor always uses ProcessingTerminal.
     */
    private final StepInput<CombinationPairs> terminal;

    @Override
    public void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public void execute(StepContext state) {
        // CandidateListStep reads getState(), so it must come after SelectPpseStep.
        StepChain steps = new StepChain<>().add((Handler) new SelectPpseStep()).add((Handler) new CandidateListStep());
        state.launch(terminal, (HandlerChain) steps);
    }

    /**
     * Private, so code outside the class always gets the ProcessingTerminal default.
     */
    private ProcessingStep(StepInput<CombinationPairs> terminal) {
        this.terminal = terminal;
    }

    public ProcessingStep() {
        this((StepInput) new ProcessingTerminal());
    }
}
