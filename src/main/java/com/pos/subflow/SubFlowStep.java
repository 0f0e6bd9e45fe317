package com.pos.subflow;

import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.gardatia.billing.BillingRequestFactory;
import com.pos.subflowdata.RequestData;
import com.gardatia.decision.OnlineFlow;
import com.pos.subflowsteps.PrecheckStep;
import com.pos.subflowsteps.PrepareStep;

/**
 * Launches a nested flow over RequestData built by BillingRequestFactory unless another factory is
 * passed in.
 */
public final class SubFlowStep implements Step {
    private final StepInput<RequestData> terminal;

    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    private SubFlowStep(StepInput<RequestData> terminal) {
        this.terminal = terminal;
    }

    public SubFlowStep() {
        this((StepInput<RequestData>) new BillingRequestFactory());
    }

    @Override
    public final void execute(StepContext context) {
        // Steps run in order: PrepareStep, PrecheckStep, then OnlineFlow; a fresh chain is built
        // on each call.
        context.launch(this.terminal, (HandlerChain) new StepChain().add((Handler) new PrepareStep()).add((Handler) new PrecheckStep()).add((Handler) new OnlineFlow()));
    }
}
