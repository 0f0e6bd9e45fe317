package com.lorlatec.verification;

import com.lorlatec.carddata.CardData;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;

/**
 * Records in the TVR whether offline data authentication can be performed: without signed dynamic
 * application data from the card it is marked not performed.
 */
public final class VerificationStep implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        boolean signed = ((CardData) context.getData())
                .findTlv(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect()).getContent() != null;
        context.processingData().terminalVerificationResults().setFlagEighth(!signed);
        context.proceed();
    }
}
