package com.s.sdkversion;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.sdk.session.KernelSession;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class SdkVersionStepTest {

    @Test
    public void theKernelRunGoesOnPastTheSdkVersionStep() {
        KernelSession session = new KernelSession(new ProcessingData());
        session.setChain(new StepChain<>().add(new SdkVersionStep()).add(new SdkVersionStep()));
        assertEquals(StepContext.Outcome.COMPLETED, session.start(null, null).outcome());
    }
}
