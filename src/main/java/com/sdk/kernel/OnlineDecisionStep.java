package com.sdk.kernel;

import com.lorlatec.flow.StepContext;
import com.pos.subflow.SubFlowStep;
import com.s.ed.Step;
import com.lorlatec.flow.FixedInput;
import com.lorlatec.flow.StepChain;

/**
 * The online/offline decision on the card's cryptogram, the reader's limits and whether the
 * transaction needs an online cryptogram; an offline answer that the limits don't allow is redirected.
 */
public final class OnlineDecisionStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new FixedInput(context.getData()), new StepChain<>().add(new SubFlowStep()));
    }
}
