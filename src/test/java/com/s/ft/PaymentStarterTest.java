package com.s.ft;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentStarterTest {

    @Test
    public void theGetProcessingOptionsStepStopsAtTheHiddenMessageTypesOfItsCommand() {
        // The names of its commands' message types (WorkflowIdentifiers) are hidden strings, left empty: they can't be decoded.
        // PaymentStarter sends its GET PROCESSING OPTIONS under the first of them, so it sends nothing.
        Throwable refused = assertThrows(RuntimeException.class, WorkflowIdentifiers::new);
        StackTraceElement stop = Arrays.stream(refused.getStackTrace()).filter(frame -> !frame.getClassName().startsWith("java.")).findFirst().get();
        assertEquals(WorkflowIdentifiers.class.getName() + ".decode", stop.getClassName() + "." + stop.getMethodName());
    }
}
