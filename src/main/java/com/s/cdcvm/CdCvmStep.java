/*
 * Runs the CDCVM rule chain: execute builds input through the held StepInput, by default a
 * FlagsEvaluator, and launches it with three rules in a fixed order: CCV verification, then
 * signature fallback, then CdCvmNoCvmRule.
 */
package com.s.cdcvm;

import com.s.cdcvmdata.CdCvmMobileOnlyData;
import com.s.cdcvmdata.FlagsEvaluator;
import com.s.cdcvmrules.CdCvmNoCvmRule;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;

public final class CdCvmStep implements com.s.ed.Step {
    private final StepInput<CdCvmMobileOnlyData> terminal;

    private CdCvmStep(StepInput<CdCvmMobileOnlyData> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(HandlerChain chain, Object context) {
        // Throws ClassCastException if the context is not a StepContext.
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    public CdCvmStep() {
        this(new FlagsEvaluator());
    }

    @Override
    public final void execute(StepContext context) {
        context.launch(this.terminal, (HandlerChain) new StepChain<CdCvmMobileOnlyData>().add(new com.s.cdcvmrules.CcvVerifiedRule()).add(new com.s.cdcvmrules.CdCvmSignatureRule()).add(new CdCvmNoCvmRule()));
    }
}
