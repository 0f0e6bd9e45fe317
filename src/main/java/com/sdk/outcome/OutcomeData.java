package com.sdk.outcome;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * What the outcome steps work on: the candidate list, the UI requests for the outcome and for a
 * restart, and whether the outcome is enabled.
 */
public final class OutcomeData {

    public final CandidateList candidateList;
    public final UiRequest uiRequest;
    public final UiRequest restartRequest;
    public final boolean enabled;
    public final byte status;

    public OutcomeData(CandidateList candidateList, UiRequest uiRequest, UiRequest restartRequest, boolean enabled, byte status) {
        this.candidateList = candidateList;
        this.uiRequest = uiRequest;
        this.restartRequest = restartRequest;
        this.enabled = enabled;
        this.status = status;
    }
}
