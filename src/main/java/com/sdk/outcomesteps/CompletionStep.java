/*
 * Clears the payload's candidate list when the outcome is not enabled, then always proceeds.
 */
package com.sdk.outcomesteps;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.outcomestate.OutcomePayload;
import com.lorlatec.chain.HandlerChain;

public final class CompletionStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public final void execute(StepContext state) {
        OutcomePayload data = (OutcomePayload) state.getData();
        if (!data.getEnabled()) {
            // A null candidate list is skipped. This is the case when CandidateListStep stored
            // none on processingData.
            CandidateList connection = data.getEntryPointModel();
            if (connection != null) {
                connection.clear();
            }
        }
        state.proceed();
    }
}
