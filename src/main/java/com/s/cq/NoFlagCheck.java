package com.s.cq;

import com.lorlatec.chain.Config;
import com.lorlatec.flagdata.TerminalContextImpl;
import com.lorlatec.pipeline.ProcessingSession;
import com.s.ed.Step;

public final class NoFlagCheck implements Step {

    @Override
    public final void handle(Config config, Object data) {
        Step.DefaultImpls.handle(this, config, (ProcessingSession) data);
    }

    @Override
    public final void run(ProcessingSession session) {
        Object[] logArgs = new Object[3];
        TerminalContextImpl context = (TerminalContextImpl) session.getContext();
        logArgs[0] = context.firstCheckEnabled;
        logArgs[1] = context.secondCheckEnabled;
        logArgs[2] = context.thirdCheckEnabled;
        if (!context.firstCheckEnabled && !context.secondCheckEnabled && !context.thirdCheckEnabled) {
            session.processing();
        } else {
            session.next();
        }
    }
}
