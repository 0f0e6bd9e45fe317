package com.lorlatec.issuer;

import com.lorlatec.carddata.CardData;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;

/** Marks ICC data missing in the TVR when the card gave no issuer application data. */
public final class IssuerDataStep implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        if (((CardData) context.getData()).findTlv(Dashboard.ISSUER_APPLICATION_DATA.Connect()).getContent() == null) {
            context.processingData().terminalVerificationResults().setFlagSixth();
        }
        context.proceed();
    }
}
