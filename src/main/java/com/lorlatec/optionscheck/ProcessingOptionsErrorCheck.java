/*
 * Maps a processing-options response to an outcome from its error object. Either
 * command-not-allowed variant asks to try again with CD_CVM, any other error aborts, and a null
 * error terminates with code 0.
 */
package com.lorlatec.optionscheck;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;
import com.s.s.ProcessingOptionsResponse;

public final class ProcessingOptionsErrorCheck implements Step {
    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        GetProcessingOptionsError getProcessingOptionsError = ((ProcessingOptionsResponse) context.getData()).error;
        if (getProcessingOptionsError != null) {
            // Checked before the general error case, so these two status conditions retry instead
            // of aborting.
            if (getProcessingOptionsError.isErrorCommandNotAllowedDisplayNotPresent() || getProcessingOptionsError.isErrorCommandNotAllowedDisplayPresent()) {
                (new Object[1])[0] = getProcessingOptionsError.getStatusWord();
                context.tryAgain(TryAgainOutcomeType.CD_CVM);
                return;
            }
            (new Object[1])[0] = getProcessingOptionsError.getStatusWord();
            context.abort();
            return;
        }
        // In ProcessingOptionsLaunchStep's chain, this means an unsuccessful response that carries
        // no error object.
        Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
    }
}
