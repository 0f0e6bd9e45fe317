/*
 * Second CDCVM rule: it picks signature as the cardholder verification method only when the card
 * processing requirements allow falling back to signature and the terminal qualifiers say
 * signature is supported, then completes; otherwise it proceeds to the next rule.
 */
package com.s.cdcvmrules;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cdcvmdata.CdCvmMobileOnlyData;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class CdCvmSignatureRule implements com.s.ed.Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] fallbackValues = new Object[1];
        CdCvmMobileOnlyData data = (CdCvmMobileOnlyData) context.getData();
        fallbackValues[0] = Boolean.valueOf(data.cvmFallbackToSignatureAllowed);
        Object[] supportedValues = new Object[1];
        supportedValues[0] = Boolean.valueOf(data.signatureSupported);
        if (data.cvmFallbackToSignatureAllowed) {
            if (data.signatureSupported) {
                // Unlike SignatureStep and SignatureFallbackStep, this outcome carries no UI
                // request, so no please-sign message is attached here.
                context.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, null, null, null, null, null, null, null, 0, null, 4091, null);
                context.complete();
                return;
            }
        }
        context.proceed();
    }
}
