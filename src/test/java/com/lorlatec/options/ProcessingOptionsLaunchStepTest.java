package com.lorlatec.options;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.processing.ProcessingOptionsResult;
import com.s.s.ProcessingOptionsResponse;
import com.s.s.TlvList;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class ProcessingOptionsLaunchStepTest {

    private static StepContext<ProcessingOptionsResult> run(ProcessingOptionsResponse response) {
        StepContext<ProcessingOptionsResult> context =
                new StepContext<>(new ProcessingOptionsResult(response, () -> true), new ProcessingData(), null, null);
        context.start(new StepChain<>().add(new ProcessingOptionsLaunchStep()));
        return context;
    }

    @Test
    public void gpoResponseDecidesHowTheLaunchedChecksEndTheRun() {
        // Neither content nor error: the success check proceeds, the error check terminates.
        StepContext<ProcessingOptionsResult> empty = run(new ProcessingOptionsResponse());
        assertEquals(StepContext.Outcome.TERMINATED, empty.outcome());
        assertEquals(0, empty.outcomeCode());

        // Content read: the launched chain completes and the launching chain goes on to its end.
        ProcessingOptionsResponse read = new ProcessingOptionsResponse();
        read.tlvList = new TlvList(Collections.singletonList(
                new Tlv(Dashboard.APPLICATION_INTERCHANGE_PROFILE.Connect(), new byte[] {0x19, (byte) 0x80})));
        assertEquals(StepContext.Outcome.COMPLETED, run(read).outcome());

        // Command not allowed: try again; any other error aborts.
        ProcessingOptionsResponse notAllowed = new ProcessingOptionsResponse();
        notAllowed.error = new GetProcessingOptionsError(new byte[] {0x69, (byte) 0x86});
        StepContext<ProcessingOptionsResult> retried = run(notAllowed);
        assertEquals(StepContext.Outcome.TRY_AGAIN, retried.outcome());
        assertEquals(TryAgainOutcomeType.CD_CVM, retried.tryAgainType());

        ProcessingOptionsResponse failed = new ProcessingOptionsResponse();
        failed.error = new GetProcessingOptionsError(new byte[] {0x6A, (byte) 0x81});
        assertEquals(StepContext.Outcome.ABORTED, run(failed).outcome());
    }
}
