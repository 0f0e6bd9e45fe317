package com.s.cq;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flagdata.CardData;
import com.lorlatec.flagdata.TerminalContextImpl;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class PrimaryFlagCheck implements Step {

    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
        if (((TerminalContextImpl) session.getContext()).firstCheckEnabled) {
            CardData cardData = session.processingData().business();
            if (cardData != null && cardData.firstCheckSupported) {
                session.processingData().comes = true;
                CardData currentCardData = session.processingData().business();
                Integer value = currentCardData != null ? Integer.valueOf(currentCardData.firstCheckValue) : null;
                (new Object[1])[0] = value;
            }
        }

        session.next();
    }
}
