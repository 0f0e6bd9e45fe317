package com.pos.analysis;

import com.pos.analysisdata.TerminalActionAnalysisData;
import com.s.ed.Step;
import com.pos.engine.StepContext;
import com.pos.flow.Flow;

/**
 * Sends a not-yet-effective application online and never declines it.
 */
public final class NotEffectiveYetCheck implements Step {
    @Override
    public final void execute(Flow flow, Object obj) {
        Step.Defaults.execute(this, flow, (StepContext) obj);
    }

    public NotEffectiveYetCheck() {
    }

    @Override
    public final void process(StepContext context) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData) context.data();
        Object[] notEffectiveArgs = new Object[1];
        notEffectiveArgs[0] = Boolean.valueOf(data.applicationNotEffectiveYet);
        // Only this flag is read; when it is false the flow proceeds unchanged.
        if (data.applicationNotEffectiveYet) {
            context.goOnline();
        } else {
            context.proceed();
        }
    }
}
