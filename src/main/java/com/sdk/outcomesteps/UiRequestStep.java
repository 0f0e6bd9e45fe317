package com.sdk.outcomesteps;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.flow.ProcessState;
import com.s.ed.Step;
import com.sdk.outcome.OutcomeData;
import com.sdk.pipeline.Chain;

public final class UiRequestStep implements Step {

    @Override
    public final void run(Chain chain, Object objects) {
        Step.Defaults.run(this, chain, (ProcessState) objects);
    }

    @Override
    public final void run(ProcessState state) {
        OutcomeData data = (OutcomeData) state.getStepData();
        UiRequest request = data.uiRequest;
        boolean error = data.enabled;

        // The stored UI request is used only when the outcome is enabled and a request exists.
        // Otherwise PRESENT_CARD with READY_TO_READ is sent.
        if (!error ||
            request == null) {
            // Fall back to asking for the card
            request = new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null, null, null, null, 124, null);
        }

        (new Object[1])[0] = error;
        // Sent before next(), so it goes out ahead of the later outcome steps.
        state.sendUiRequest(request);
        state.next();
    }
}
