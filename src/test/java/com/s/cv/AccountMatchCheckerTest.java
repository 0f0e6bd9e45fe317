package com.s.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class AccountMatchCheckerTest {

    private static final byte[] PAN = {0x65, 0x10, 0x00, 0x00, 0x00, 0x00, 0x01, 0x23};

    private static ProcessingData check(byte[] listed) {
        ProcessingData data = new ProcessingData();
        data.business().tlvs.add(new Tlv("5A", PAN.clone()));
        data.accounts().add(listed);
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new AccountMatchChecker()));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        return data;
    }

    @Test
    public void aCardOnTheTerminalExceptionFileIsFlaggedInTheTvr() {
        assertTrue(check(PAN.clone()).terminalVerificationResults().isFlagFifth());
        assertFalse(check(new byte[] {0x65, 0x10, 0x00, 0x00, 0x00, 0x00, 0x09, (byte) 0x99}).terminalVerificationResults().isFlagFifth());
    }
}
