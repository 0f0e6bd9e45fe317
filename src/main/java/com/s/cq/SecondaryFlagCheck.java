package com.s.cq;

import com.lorlatec.chain.Config;
import com.lorlatec.flagdata.CardData;
import com.lorlatec.flagdata.TerminalContextImpl;
import com.lorlatec.pipeline.ProcessingSession;
import com.s.ed.Step;

public final class SecondaryFlagCheck implements Step {

    @Override
    public final void handle(Config config, Object data) {
        Step.DefaultImpls.handle(this, config, (ProcessingSession) data);
    }

    @Override
    public final void run(ProcessingSession session) {
        if (((TerminalContextImpl) session.getContext()).secondCheckEnabled) {
            CardData cardData = session.processingData().business();
            if (cardData != null && cardData.secondCheckSupported) {
                session.processingData().enable_2 = true;
            }
        }

        session.next();
    }
}
