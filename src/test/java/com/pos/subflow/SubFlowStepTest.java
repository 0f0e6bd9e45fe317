package com.pos.subflow;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.cvm.CcvResult;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class SubFlowStepTest {

    /** Runs the online/offline decision sub-flow over processing data with the TTQ's online-cryptogram bit given. */
    private static StepContext.Outcome decide(ProcessingData data, boolean onlineCryptogramRequired) {
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(
                new byte[]{0, (byte) (onlineCryptogramRequired ? 0x80 : 0), 0, 0}));
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new SubFlowStep()));
        return context.outcome();
    }

    private static ProcessingData overLimits() {
        ProcessingData data = new ProcessingData();
        data.floorLimitExceeded = true;
        data.cvmLimitExceeded = true;
        return data;
    }

    @Test
    public void underTheFloorLimitIsApprovedOfflineAndOverItTheTtqDecides() {
        assertEquals(StepContext.Outcome.COMPLETED, decide(new ProcessingData(), false));
        assertEquals(StepContext.Outcome.COMPLETED, decide(overLimits(), true));
        assertEquals(StepContext.Outcome.REDIRECTED, decide(overLimits(), false));
    }

    @Test
    public void anAacWithAFailedCardholderVerificationIsRejected() {
        ProcessingData data = overLimits();
        data.accessories().Billing = true;
        data.ccvResult = new CcvResult(true, true);
        assertEquals(StepContext.Outcome.REJECTED, decide(data, true));
    }
}
