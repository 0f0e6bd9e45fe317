package com.pos.subflow;

import com.pos.engine.DataFactory;
import com.s.ed.Step;
import com.pos.engine.StepChain;
import com.pos.engine.StepContext;
import com.pos.flow.Flow;
import com.pos.flow.FlowItem;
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
    private final DataFactory<RequestData> terminal;

    @Override
    public final void execute(Flow flow, Object obj) {
        Step.Defaults.execute(this, flow, (StepContext) obj);
    }

    private SubFlowStep(DataFactory<RequestData> terminal) {
        this.terminal = terminal;
    }

    public SubFlowStep() {
        this((DataFactory<RequestData>) new BillingRequestFactory());
    }

    @Override
    public final void process(StepContext context) {
        // Steps run in order: PrepareStep, PrecheckStep, then OnlineFlow; a fresh chain is built
        // on each call.
        context.launch(this.terminal, (Flow) new StepChain().add((FlowItem) new PrepareStep()).add((FlowItem) new PrecheckStep()).add((FlowItem) new OnlineFlow()));
    }
}
