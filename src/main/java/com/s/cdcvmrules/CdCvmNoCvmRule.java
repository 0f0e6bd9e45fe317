package com.s.cdcvmrules;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.dp.ByteInfo;
import com.s.cdcvmdata.CdCvmMobileOnlyData;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;

public final class CdCvmNoCvmRule implements com.s.ed.Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] values = new Object[3];
        CdCvmMobileOnlyData data = (CdCvmMobileOnlyData) context.getData();
        // No-CVM is accepted only if fallback to it is allowed, the terminal configuration
        // requires no CVM, and the qualifiers do not demand CVM.
        boolean noCvmAccepted = data.cvmFallbackToNoCvmAllowed && data.noCvmRequired && !data.cvmRequired;
        values[0] = Boolean.valueOf(data.cvmFallbackToNoCvmAllowed);
        values[1] = Boolean.valueOf(data.noCvmRequired);
        values[2] = Boolean.valueOf(data.cvmRequired);
        if (noCvmAccepted) {
            context.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0, null, 4091, null);
            context.complete();
            return;
        }
        // In any other case this last rule sets the terminal's eighth bit first, then terminates
        // with CVM_FAILED.
        context.processingData().terminalVerificationResults().getTertiaryFlags().set(ByteInfo.Bit.EIGHTH, true);
        Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.CVM_FAILED, null, false, 6);
    }
}
