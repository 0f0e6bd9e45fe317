package com.sdk.fourteenthstep;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.pos.analysis.AacCheck;
import com.pos.analysis.DeclineConditionsCheck;
import com.pos.analysis.ExpiredCardCheck;
import com.pos.analysis.NotEffectiveYetCheck;
import com.pos.analysis.OfflineAuthenticationCheck;
import com.pos.analysisdata.TerminalActionAnalysisDataFactory;
import com.s.ed.Step;

/**
 * Terminal action analysis: the card's cryptogram, the TVR and the kernel configuration decide
 * whether the transaction declines, goes online, switches interface or goes on.
 */
public final class FourteenthStep implements Step {
    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        context.launch(new TerminalActionAnalysisDataFactory(), new StepChain<>().add(new AacCheck())
                .add(new DeclineConditionsCheck()).add(new ExpiredCardCheck()).add(new NotEffectiveYetCheck())
                .add(new OfflineAuthenticationCheck()));
    }
}
