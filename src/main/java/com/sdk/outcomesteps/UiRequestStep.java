/*
 * Picks the UI request for the outcome and sends it before passing control on.
 */
package com.sdk.outcomesteps;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.outcomestate.OutcomePayload;
import com.lorlatec.chain.HandlerChain;

public final class UiRequestStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public final void execute(StepContext state) {
        OutcomePayload data = (OutcomePayload) state.getData();
        UiRequest request = data.getFirstRequest();
        // Despite the name, this holds the payload's enabled flag.
        boolean error = data.getEnabled();

        // The PRESENT_CARD fallback is used when the outcome is disabled, even if a request
        // exists, or when no first request was set. Only an enabled payload that has a request
        // sends that request unchanged.
        if (!error ||
            request == null) {
            // Fall back to asking for the card
            request = new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null, null, null, null, 124, null);
        }

        (new Object[1])[0] = error;
        // Sent before proceed(), so it goes out ahead of the later outcome steps.
        state.sendUiRequest(request);
        state.proceed();
    }
}
