package com.lorlatec.sdad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ck.OfflineDataAuthenticationData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class SignedDataStepTest {

    @Test
    public void withoutSignedDynamicDataTheChainGoesOnUnverified() {
        ProcessingData processing = new ProcessingData();
        OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(processing, null, null, null, null,
                null, null, "A000000152", null);

        StepContext<OfflineDataAuthenticationData> context = new StepContext<>(oda, processing, null, null);
        context.start(new StepChain<>().add(new SignedDataStep()));

        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertFalse(processing.terminalVerificationResults().isFlagThird());
        assertNull(oda.getCryptogram());
    }
}
