/*
 * Decides which checks follow processing options. Unless the accessories Billing flag or the
 * transaction's skipOda is set, a fresh card-data chain runs six checks, ending with
 * VerificationStep. That chain runs whenever ODA for online authorisation is unsupported, the
 * accessories Build flag is off, or a() returns data. Every other case goes to
 * CryptogramCheckStep, or terminates with code 0 when accessories is null.
 */
package com.lorlatec.oda;

import com.lorlatec.cardinput.CardDataInput;
import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.checks.TagLengthCheck;
import com.lorlatec.cryptogram.CryptogramCheckStep;
import com.lorlatec.cryptogram.SignedDynamicApplicationDataCheck;
import com.lorlatec.flow.FixedInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.Terminable;
import com.lorlatec.issuer.IssuerDataStep;
import com.lorlatec.records.OfflineBalanceCheck;
import com.lorlatec.records.PaymentAccountReferenceCheck;
import com.lorlatec.transaction.TransactionState;
import com.lorlatec.verification.VerificationStep;

import kotlin.ranges.IntRange;

public final class OdaDecisionStep implements Step {
    /**
     * A range holding only 8, passed with APPLICATION_CRYPTOGRAM to TagLengthCheck.
     */
    private final IntRange statusRange = new IntRange(8, 8);

    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] logArgs = new Object[1];
        boolean accessoryFlag = context.processingData().accessories().Billing;
        boolean skipOda = ((TransactionState) context.getData()).skipOda;
        logArgs[0] = accessoryFlag;
        Boolean skipOdaValue = skipOda;
        (new Object[1])[0] = skipOdaValue;
        if (!accessoryFlag && !skipOda) {
            Object[] odaArgs = new Object[1];
            boolean isOdaForOnlineAuthorisationSupported = ((TransactionState) context.getData()).configuration
                    .isOdaForOnlineAuthorisationSupported();
            odaArgs[0] = isOdaForOnlineAuthorisationSupported;
            Object[] accessoryArgs = new Object[1];
            boolean accessoryOdaFlag = context.processingData().accessories().Build;
            accessoryArgs[0] = accessoryOdaFlag;
            byte[] data = context.processingData().a();
            boolean hasData = data != null;
            (new Object[1])[0] = hasData;
            // Example: supported true, Build true and a() null make all three tests false, so the
            // card-data chain is skipped and control reaches the cryptogram branch below. Flipping
            // any one of them launches the chain.
            if (!isOdaForOnlineAuthorisationSupported || !accessoryOdaFlag || data != null) {
                context.launch((StepInput) new CardDataInput(),
                        (HandlerChain) new StepChain()
                        .add((Handler) new TagLengthCheck(com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_CRYPTOGRAM,
                        this.statusRange)).add((Handler) new SignedDynamicApplicationDataCheck()).add((Handler) new OfflineBalanceCheck())
                        .add((Handler) new PaymentAccountReferenceCheck()).add((Handler) new IssuerDataStep())
                        .add((Handler) new VerificationStep()));
                return;
            }
        }
        // Reached with Billing set, with skipOda set, or in the case above. The accessories field
        // is tested directly, and a null value ends the flow with code 0.
        if (context.processingData().accessories == null) {
            Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
            return;
        }
        // CryptogramCheckStep casts its data to ProcessingData and tests accessories again before
        // launching its own card-data chain.
        context.launch((StepInput) new FixedInput(context.processingData()),
                (HandlerChain) new StepChain().add((Handler) new CryptogramCheckStep()));
    }
}
