package com.app.flow;

import static org.junit.Assert.assertThrows;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ck.OfflineDataAuthenticationData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class CheckPipelineStepTest {

    @Test
    public void theIssuerKeyChecksStopAtTheHiddenDispatcher() {
        ProcessingData processing = new ProcessingData();
        OfflineDataAuthenticationData oda =
                new OfflineDataAuthenticationData(processing, null, null, null, null, null, null, "A000000152", null);
        StepContext<OfflineDataAuthenticationData> context = new StepContext<>(oda, processing, null, null);

        assertThrows(UnsupportedOperationException.class,
                () -> context.start(new StepChain<>().add(new CheckPipelineStep())));
    }
}
