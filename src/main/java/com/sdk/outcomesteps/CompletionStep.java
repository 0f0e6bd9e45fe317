package com.sdk.outcomesteps;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.sdk.flow.ProcessState;
import com.s.ed.Step;
import com.sdk.outcome.OutcomeData;
import com.sdk.pipeline.Chain;

/**
 * When the outcome is not enabled, clears the candidate list before moving on. A null list is
 * skipped.
 */
public final class CompletionStep implements Step {

    @Override
    public final void run(Chain chain, Object objects) {
        Step.Defaults.run(this, chain, (ProcessState) objects);
    }

    @Override
    public final void run(ProcessState state) {
        OutcomeData data = (OutcomeData) state.getStepData();
        if (!data.enabled) {
            CandidateList connection = data.candidateList;
            if (connection != null) {
                connection.clear();
            }
        }
        state.next();
    }
}
