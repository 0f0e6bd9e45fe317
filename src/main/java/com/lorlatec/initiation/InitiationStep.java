/*
 * Runs the initiation phase by launching a chain of six steps over the SelectionData made by its
 * provider. The steps are: reset limit flags, limit check, required data check, amount check,
 * required TLV check, and the online cryptogram flag. The public constructor supplies a
 * SelectionDataProvider; the private one takes any provider but can only be called from inside
 * this class.
 */
package com.lorlatec.initiation;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.initiationdata.SelectionData;
import com.lorlatec.initiationdata.SelectionDataProvider;
import com.s.bf.SetOnlineCryptogramStep;
import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;

public final class InitiationStep implements Step {
    private final StepInput<SelectionData> dataProvider;

    private InitiationStep(StepInput<SelectionData> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        // ResetLimitFlagsStep is added ahead of LimitCheckStep so the three limit flags start from
        // false. The two required-data checks fail the flow on missing data and sit ahead of
        // SetOnlineCryptogramStep.
        context.launch(this.dataProvider, (HandlerChain) new StepChain().add((Handler) new com.s.bf.ResetLimitFlagsStep()).add((Handler) new com.lorlatec.initiationsteps.LimitCheckStep()).add((Handler) new com.s.bf.RequiredDataCheckStep()).add((Handler) new com.lorlatec.initiationsteps.AmountCheckStep()).add((Handler) new com.s.bf.RequiredTlvCheckStep()).add((Handler) new SetOnlineCryptogramStep()));
    }

    public InitiationStep() {
        this((StepInput) new SelectionDataProvider());
    }
}
