package com.s.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.s.outcomestate.OutcomePayload;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class HoldTimeStepTest {

    /** Runs the hold step over an outcome whose first request holds for holdTime (tenths of a second). */
    private static StepContext<Object> hold(boolean enabled, UiRequest second) {
        ProcessingData data = new ProcessingData();
        data.holdEnabled = enabled;
        UiRequest first = new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, 3, null, null, null, null, 120, null);
        OutcomePayload payload = new OutcomePayload(null, first, second, true, 30_000);
        return TestRuns.run(payload, data, context -> { }, new HoldTimeStep());
    }

    @Test
    public void holdsTheFirstRequestForItsHoldTimeThenShowsTheSecond() throws InterruptedException {
        UiRequest second = new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, null, null, null, null, null, null, 124, null);
        long start = System.nanoTime();
        StepContext<Object> held = hold(true, second);
        assertNull(held.outcome());
        while (held.outcome() == null && System.nanoTime() - start < 5_000_000_000L) {
            Thread.sleep(10);
        }
        assertEquals(StepContext.Outcome.COMPLETED, held.outcome());
        assertEquals(second, held.uiRequest());
        assertTrue(System.nanoTime() - start >= 300_000_000L);

        // Holding off: the run goes on at once and shows nothing.
        StepContext<Object> notHeld = hold(false, second);
        assertEquals(StepContext.Outcome.COMPLETED, notHeld.outcome());
        assertNull(notHeld.uiRequest());
    }
}
