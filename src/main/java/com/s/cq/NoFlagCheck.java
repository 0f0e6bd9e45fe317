package com.s.cq;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flagdata.TerminalContextImpl;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class NoFlagCheck implements Step {

    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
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
