package com.s.cq;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flagdata.CardData;
import com.lorlatec.flagdata.TerminalContextImpl;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class SecondaryFlagCheck implements Step {

    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
        if (((TerminalContextImpl) session.getContext()).secondCheckEnabled) {
            CardData cardData = session.processingData().business();
            if (cardData != null && cardData.secondCheckSupported) {
                session.processingData().enable_2 = true;
            }
        }

        session.next();
    }
}
