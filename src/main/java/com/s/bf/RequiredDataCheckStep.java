/*
 * Fails the flow when the launched SelectionData has no requiredData; otherwise it passes control
 * on.
 */
package com.s.bf;

import com.s.ed.Step;

public final class RequiredDataCheckStep implements Step {
    @Override
    public final void handle(com.lorlatec.chain.HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (com.lorlatec.flow.StepContext) obj);
    }

    @Override // com.s.ed.Step
    public final void execute(com.lorlatec.flow.StepContext context) {
        // The cast assumes the chain was launched with SelectionData, as InitiationStep's chain
        // is.
        if (((com.lorlatec.initiationdata.SelectionData) context.getData()).requiredData == null) {
            context.fail();
            return;
        }
        context.proceed();
    }
}
