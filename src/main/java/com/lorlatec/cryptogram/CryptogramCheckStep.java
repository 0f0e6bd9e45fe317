/*
 * Runs a nested card-data chain only when the processing data carries accessories:
 * VerificationStep, then ApplicationCryptogramPresenceCheck, then OfflineBalanceCheck, all
 * launched with a fresh CardDataInput. Without accessories it terminates with code 0 instead.
 */
package com.lorlatec.cryptogram;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.cardinput.CardDataInput;
import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.Terminable;
import com.lorlatec.records.OfflineBalanceCheck;
import com.lorlatec.verification.VerificationStep;

public final class CryptogramCheckStep implements Step {
    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        if (((ProcessingData) context.getData()).accessories != null) {
            StepChain chain = new StepChain<>().add((Handler) new VerificationStep())
                    .add((Handler) new ApplicationCryptogramPresenceCheck()).add((Handler) new OfflineBalanceCheck());
            context.launch((StepInput) new CardDataInput(), (HandlerChain) chain);
        } else {
            Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
        }
    }
}
