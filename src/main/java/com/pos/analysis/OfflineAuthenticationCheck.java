/*
 * Reacts to skipped or failed offline data authentication when the cryptogram decision is TC. It
 * may switch to another interface, go online or proceed, as chosen by two configuration flags.
 * Decisions other than TC, and a TC where authentication was performed and CDA passed, proceed
 * unchanged.
 */
package com.pos.analysis;

import com.pos.analysisdata.TerminalActionAnalysisData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class OfflineAuthenticationCheck implements Step {
    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    public OfflineAuthenticationCheck() {
    }

    @Override
    public final void execute(StepContext context) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData) context.data();
        Object[] tcArgs = new Object[1];
        tcArgs[0] = Boolean.valueOf(data.isTc);
        Object[] odaArgs = new Object[1];
        odaArgs[0] = Boolean.valueOf(data.offlineDataAuthenticationNotPerformed);
        Object[] cdaArgs = new Object[1];
        cdaArgs[0] = Boolean.valueOf(data.cdaFailed);
        if (data.isTc) {
            // Either skipped ODA or failed CDA is enough to enter the fallback choice.
            if (data.offlineDataAuthenticationNotPerformed || data.cdaFailed) {
                Object[] switchArgs = new Object[1];
                switchArgs[0] = Boolean.valueOf(data.switchOtherInterfaceIfOdaFailed);
                if (data.switchOtherInterfaceIfOdaFailed) {
                    context.switchInterface();
                    // The return stops the online/proceed branch below from also firing, so
                    // switching interfaces outranks processOnlineIfCdaFailed when both are set.
                    return;
                }
                Object[] onlineArgs = new Object[1];
                onlineArgs[0] = Boolean.valueOf(data.processOnlineIfCdaFailed);
                if (data.processOnlineIfCdaFailed) {
                    context.goOnline();
                } else {
                    context.proceed();
                }
            } else {
                context.proceed();
            }
        } else {
            context.proceed();
        }
    }
}
