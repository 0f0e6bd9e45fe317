package com.s.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.SdkConstants;
import com.s.outcomestate.OutcomePayload;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class AwaitCompletionStepTest {

    private static StepContext<Object> await(long timeoutMillis) {
        StepContext<Object> context = new StepContext<>(new OutcomePayload(null, null, null, true, timeoutMillis),
                new ProcessingData(), null, null);
        context.start(new StepChain<>().add(new AwaitCompletionStep()));
        return context;
    }

    @Test
    public void theRunCompletesWhenCompletionArrivesAndTimesOutWithoutIt() throws InterruptedException {
        StepContext<Object> completed = await(100);
        assertNull(completed.outcome());
        completed.getCompletion().complete();
        assertEquals(StepContext.Outcome.COMPLETED, completed.outcome());

        StepContext<Object> waiting = await(100);
        Thread.sleep(300);
        assertEquals(StepContext.Outcome.TERMINATED, waiting.outcome());
        assertEquals(SdkConstants.TIMEOUT, waiting.outcomeCode());
        assertEquals(StepContext.Outcome.COMPLETED, completed.outcome());
    }
}
