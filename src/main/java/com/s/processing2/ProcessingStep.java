package com.s.processing2;

import com.s.al.CandidateListStep;
import com.sdk.flow.ProcessState;
import com.s.ed.Step;
import com.sdk.flow.StepChain;
import com.sdk.flow.StepDataFactory;
import com.sdk.pipeline.Chain;
import com.sdk.pipeline.Stage;
import com.sdk.ppse.PpseReadStep;
import com.s.processing.CombinationPairs;

/**
 * Reads the PPSE, then builds the candidate list, in a child chain with its own CombinationPairs
 * step data.
 */
public final class ProcessingStep implements Step {
    
    private final StepDataFactory<CombinationPairs> terminal;

    @Override
    public void run(Chain chain, Object objects) {
        Step.Defaults.run(this, chain, (ProcessState) objects);
    }

    @Override
    public void run(ProcessState state) {
        // CandidateListStep reads getPpseResponse(), so it must come after PpseReadStep.
        StepChain steps = new StepChain<>().add((Stage) new PpseReadStep()).add((Stage) new CandidateListStep());
        state.launch(terminal, (Chain) steps);
    }

    /**
     * Lets another step data factory be supplied; the public constructor uses ProcessingTerminal.
     */
    private ProcessingStep(StepDataFactory<CombinationPairs> terminal) {
        this.terminal = terminal;
    }

    public ProcessingStep() {
        this((StepDataFactory) new ProcessingTerminal());
    }
}
