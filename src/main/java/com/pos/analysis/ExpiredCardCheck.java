/*
 * Handles an expired card application using flags from TerminalActionAnalysisData. It declines,
 * goes online or proceeds according to two configured flags, and proceeds at once when the
 * application has not expired.
 */
package com.pos.analysis;

import com.pos.analysisdata.TerminalActionAnalysisData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class ExpiredCardCheck implements Step {
    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    public ExpiredCardCheck() {
    }

    @Override
    public final void execute(StepContext context) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData) context.data();
        Object[] declineArgs = new Object[1];
        declineArgs[0] = Boolean.valueOf(data.declineIfCardExpired);
        Object[] expiredArgs = new Object[1];
        expiredArgs[0] = Boolean.valueOf(data.expiredApplication);
        if (data.expiredApplication) {
            // declineIfCardExpired wins over processOnlineIfCardExpired when both are set; with
            // neither set, an expired card still proceeds.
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
