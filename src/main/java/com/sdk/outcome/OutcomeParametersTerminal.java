package com.sdk.outcome;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.outcomestate.OutcomePayload;

public final class OutcomeParametersTerminal implements StepInput<OutcomePayload> {


    /**
     * Snapshots processing data into an OutcomePayload. Both UI requests are null when there are no
     * outcome parameters, which makes UiRequestStep fall back to PRESENT_CARD.
     */
    @Override
    public final OutcomePayload create(StepContext state) {
        OutcomeParameters parameters;
        UiRequest uiRequestOnOutcome = (parameters = state.processingData().outcomeParameters) != null ? parameters.getUiRequestOnOutcome() : null;

        parameters = state.processingData().outcomeParameters;
        UiRequest uiRequestOnRestart = parameters != null ? parameters.getUiRequestOnRestart() : null;

        return new OutcomePayload(state.processingData().candidateList, uiRequestOnOutcome, uiRequestOnRestart, state.processingData().outcomeEnabled);
    }
}
