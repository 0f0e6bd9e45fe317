package com.s.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.s.ed.SdkConstants;
import com.s.outcomestate.OutcomePayload;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class AwaitCompletionStepTest {

    private static StepContext<Object> await(long timeoutMillis) {
        return TestRuns.run(new OutcomePayload(null, null, null, true, timeoutMillis),
                new ProcessingData(), context -> { }, new AwaitCompletionStep());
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
