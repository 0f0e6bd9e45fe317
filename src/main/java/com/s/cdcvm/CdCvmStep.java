package com.s.cdcvm;

import com.s.cdcvmdata.CdCvmMobileOnlyData;
import com.s.cdcvmdata.FlagsEvaluator;
import com.s.cdcvmrules.CdCvmNoCvmRule;
import com.s.chain.Chain;
import com.s.flow.DataProvider;
import com.s.ed.Step;
import com.s.flow.StepChain;
import com.s.flow.StepContext;

/**
 * Runs the CDCVM rules in a fixed order: CCV result, then signature fallback, then no-CVM, which
 * terminates when nothing applies.
 */
public final class CdCvmStep implements com.s.ed.Step {
    private final DataProvider<CdCvmMobileOnlyData> terminal;

    private CdCvmStep(DataProvider<CdCvmMobileOnlyData> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(Chain chain, Object context) {
        Step.Defaults.handleDefault(this, chain, (StepContext) context);
    }

    public CdCvmStep() {
        // The default input source is FlagsEvaluator.
        this(new FlagsEvaluator());
    }

    @Override
    public final void process(StepContext context) {
        context.launch(this.terminal, (Chain) new StepChain<CdCvmMobileOnlyData>().then(new com.s.cdcvmrules.CcvVerifiedRule()).then(new com.s.cdcvmrules.CdCvmSignatureRule()).then(new CdCvmNoCvmRule()));
    }
}
