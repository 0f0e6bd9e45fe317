package com.pos.subflow;

import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.gardatia.billing.BillingRequestFactory;
import com.gardatia.billing.BillingRequest;
import com.gardatia.decision.OnlineFlow;
import com.gardatia.decision.AccessoryDecisionStep;
import com.gardatia.decision.ApprovalDecisionStep;

/**
 * Launches a nested flow over the BillingRequest built by BillingRequestFactory unless another factory is
 * passed in.
 */
public final class SubFlowStep implements Step {
    private final StepInput<BillingRequest> terminal;

    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    private SubFlowStep(StepInput<BillingRequest> terminal) {
        this.terminal = terminal;
    }

    public SubFlowStep() {
        this((StepInput<BillingRequest>) new BillingRequestFactory());
    }

    @Override
    public final void execute(StepContext context) {
        // Steps run in order: AccessoryDecisionStep, ApprovalDecisionStep, then OnlineFlow; a fresh chain is built
        // on each call.
        context.launch(this.terminal, (HandlerChain) new StepChain().add((Handler) new AccessoryDecisionStep()).add((Handler) new ApprovalDecisionStep()).add((Handler) new OnlineFlow()));
    }
}
