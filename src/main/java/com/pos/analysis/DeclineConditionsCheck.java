/*
 * Declines the transaction when the TerminalActionAnalysisData in the context flags a service not
 * allowed for the card product, a card on the terminal exception file, or missing ICC data, and
 * otherwise lets the flow proceed.
 */
package com.pos.analysis;

import com.pos.analysisdata.TerminalActionAnalysisData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class DeclineConditionsCheck implements Step {
    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    public DeclineConditionsCheck() {
    }

    @Override
    public final void execute(StepContext context) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData) context.data();
        Object[] serviceArgs = new Object[1];
        serviceArgs[0] = Boolean.valueOf(data.requestedServiceNotAllowedForCardProduct);
        Object[] exceptionFileArgs = new Object[1];
        exceptionFileArgs[0] = Boolean.valueOf(data.cardAppearsOnTerminalExceptionFile);
        Object[] iccArgs = new Object[1];
        iccArgs[0] = Boolean.valueOf(data.iccDataMissing);
        // Any single flag is enough to decline; the step proceeds only when all three are false.
        if (data.requestedServiceNotAllowedForCardProduct || data.cardAppearsOnTerminalExceptionFile || data.iccDataMissing) {
            context.decline();
        } else {
            context.proceed();
        }
    }
}
