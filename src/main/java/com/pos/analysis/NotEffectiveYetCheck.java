/*
 * Sends the transaction online when TerminalActionAnalysisData marks the card application as not
 * yet effective, and otherwise lets the flow proceed; this step never declines.
 */
package com.pos.analysis;

import com.pos.analysisdata.TerminalActionAnalysisData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class NotEffectiveYetCheck implements Step {
    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    public NotEffectiveYetCheck() {
    }

    @Override
    public final void execute(StepContext context) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData) context.data();
        Object[] notEffectiveArgs = new Object[1];
        notEffectiveArgs[0] = Boolean.valueOf(data.applicationNotEffectiveYet);
        // This flag alone picks the outcome, and no configuration flag is consulted, so a
        // not-yet-effective card always goes online.
        if (data.applicationNotEffectiveYet) {
            context.goOnline();
        } else {
            context.proceed();
        }
    }
}
