/*
 * First CDCVM rule: when CCV was performed and did not fail, it records confirmation-code-verified
 * as the cardholder verification method and completes, while a skipped or failed CCV passes
 * control on with proceed.
 */
package com.s.cdcvmrules;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cdcvmdata.CdCvmMobileOnlyData;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class CcvVerifiedRule implements com.s.ed.Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] values = new Object[1];
        CdCvmMobileOnlyData data = (CdCvmMobileOnlyData) context.getData();
        values[0] = Boolean.valueOf(data.ccvPerformed);
        // Example: performed true and failed true skips the block and proceeds, as does performed
        // false whatever the failure flag holds.
        if (data.ccvPerformed) {
            (new Object[1])[0] = Boolean.valueOf(data.ccvPerformedAndFailed);
            if (!data.ccvPerformedAndFailed) {
                // Overwrites any outcome parameters already stored on the processing data.
                context.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0, null, 4091, null);
                context.complete();
                return;
            }
        }
        context.proceed();
    }
}
