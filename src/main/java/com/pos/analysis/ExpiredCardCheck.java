package com.pos.analysis;

import com.pos.analysisdata.TerminalActionAnalysisData;
import com.s.ed.Step;
import com.pos.engine.StepContext;
import com.pos.flow.Flow;

/**
 * Chooses the outcome for an expired application from terminal configuration flags.
 */
public final class ExpiredCardCheck implements Step {
    @Override
    public final void execute(Flow flow, Object obj) {
        Step.Defaults.execute(this, flow, (StepContext) obj);
    }

    public ExpiredCardCheck() {
    }

    @Override
    public final void process(StepContext context) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData) context.data();
        Object[] declineArgs = new Object[1];
        declineArgs[0] = Boolean.valueOf(data.declineIfCardExpired);
        Object[] expiredArgs = new Object[1];
        expiredArgs[0] = Boolean.valueOf(data.expiredApplication);
        // Declining wins over going online; with neither flag set, an expired card still proceeds.
        if (data.expiredApplication) {
            if (data.declineIfCardExpired) {
                context.decline();
            } else if (data.processOnlineIfCardExpired) {
                context.goOnline();
            } else {
                context.proceed();
            }
        } else {
            context.proceed();
        }
    }
}
