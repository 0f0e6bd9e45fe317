/*
 * Picks signature as the cardholder verification method when the data marks signature as both
 * required and supported, storing an outcome with an approved-please-sign UI request and
 * completing; otherwise it proceeds. It mirrors SignatureFallbackStep but tests
 * isSignatureRequired instead of the fallback permission.
 */
package com.s.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.cvm.SignatureAndNoCvmData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class SignatureStep implements com.s.ed.Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] values = new Object[2];
        SignatureAndNoCvmData data = (SignatureAndNoCvmData) context.getData();
        values[0] = Boolean.valueOf(data.isSignatureRequired);
        values[1] = Boolean.valueOf(data.isSignatureSupported);
        // Both flags must be true; for example, required true and supported false proceeds without
        // touching the outcome parameters.
        if (data.isSignatureRequired && data.isSignatureSupported) {
            context.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null), null, null, null, null, null, null, 0, null, 4083, null);
            context.complete();
            return;
        }
        context.proceed();
    }
}
