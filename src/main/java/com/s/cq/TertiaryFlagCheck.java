package com.s.cq;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flagdata.CardData;
import com.lorlatec.flagdata.TerminalContextImpl;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class TertiaryFlagCheck implements Step {
    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
        TerminalContextImpl context = (TerminalContextImpl) session.getContext();
        TerminalContextImpl contextCopy = (TerminalContextImpl) session.getContext();

        if (context.thirdCheckEnabled) {
            CardData cardData = session.processingData().business();
            if (cardData != null && cardData.thirdCheckSupported) {
                session.processingData().experience = true;
            }
        }
        session.next();
    }
}
