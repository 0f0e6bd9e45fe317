/*
 * Chooses no CVM when the SignatureAndNoCvmData both allows fallback to no CVM and marks no CVM as
 * required, and then stores a NO_CVM outcome. Either way it ends with complete and never calls
 * proceed.
 */
package com.s.nocvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.cvm.SignatureAndNoCvmData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class NoCvmStep implements com.s.ed.Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        boolean isNoCVM = false;
        Object[] requiredValues = new Object[1];
        SignatureAndNoCvmData data = (SignatureAndNoCvmData) context.getData();
        requiredValues[0] = Boolean.valueOf(data.isNoCvmRequired);
        Object[] allowedValues = new Object[1];
        allowedValues[0] = Boolean.valueOf(data.isCvmFallbackToNoCvmAllowed);
        if (data.isCvmFallbackToNoCvmAllowed && data.isNoCvmRequired) {
            isNoCVM = true;
        }
        if (isNoCVM) {
            context.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null, null, null, null, null, null, null, 0, null, 4091, null);
            context.complete();
            return;
        }
        // When either flag is false the outcome parameters stay as they were; for example, allowed
        // true and required false leaves isNoCVM false and lands here.
        context.complete();
    }
}
