/*
 * When the SelectionData flagged value is true, this marks the terminal transaction qualifiers as
 * requiring an online cryptogram; in either case it proceeds.
 */
package com.s.bf;

import com.s.ed.Step;

public final class SetOnlineCryptogramStep implements Step {
    @Override
    public final void handle(com.lorlatec.chain.HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (com.lorlatec.flow.StepContext) obj);
    }

    @Override // com.s.ed.Step
    public final void execute(com.lorlatec.flow.StepContext context) {
        Object[] logArgs = new Object[1];
        // SelectionDataProvider takes this value from the entry-point candidate and uses false
        // when there was no candidate.
        boolean isCda = ((com.lorlatec.initiationdata.SelectionData) context.getData()).flagged;
        logArgs[0] = isCda;
        if (isCda) {
            // This only ever sets the qualifier to true; a false flag leaves its existing value
            // unchanged.
            context.processingData().getTerminalTransactionQualifiers().setOnlineCryptogramRequired(true);
            Object[] qualifierLogArgs = new Object[1];
            qualifierLogArgs[0] = context.processingData().getTerminalTransactionQualifiers();
        }
        context.proceed();
    }
}
