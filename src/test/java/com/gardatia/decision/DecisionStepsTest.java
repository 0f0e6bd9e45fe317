package com.gardatia.decision;

import static org.junit.Assert.assertEquals;

import com.gardatia.billing.BillingRequest;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class DecisionStepsTest {

    /** The online/offline decision sub-flow's steps, in SubFlowStep's order, over one request. */
    private static StepContext.Outcome decide(BillingRequest request) {
        StepContext<BillingRequest> context = new StepContext<>(request, new ProcessingData(), null, null);
        context.start(new StepChain<>().add(new AccessoryDecisionStep()).add(new ApprovalDecisionStep()).add(new OnlineFlow()));
        return context.outcome();
    }

    @Test
    public void onlineIsRequiredUnlessApprovedAndFailedVerificationIsRejected() {
        assertEquals(StepContext.Outcome.COMPLETED, decide(new BillingRequest(true, false, false, false, false, false, false)));
        assertEquals(StepContext.Outcome.REDIRECTED, decide(new BillingRequest(false, false, false, false, false, false, false)));
        assertEquals(StepContext.Outcome.COMPLETED, decide(new BillingRequest(false, false, false, false, false, true, false)));
        assertEquals(StepContext.Outcome.REJECTED, decide(new BillingRequest(true, true, false, false, false, false, false)));
        assertEquals(StepContext.Outcome.REJECTED, decide(new BillingRequest(true, false, false, true, false, false, false)));
    }
}
