package com.lorlatec.afl;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.response.ValidationDataFactory;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.s.s.ProcessingOptionsResponse;
import com.s.s.TlvList;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;

import org.junit.Test;

public class AflChecksTest {

    /** Runs the AFL checks over a GPO response holding the AFL and Track 2 contents given. */
    private static StepContext<Object> run(int aflLength, int track2Length) {
        ProcessingData data = new ProcessingData();
        data.accessories = new ProcessingOptionsResponse();
        data.accessories.tlvList = new TlvList(Arrays.asList(
                new Tlv(Dashboard.APPLICATION_FILE_LOCATOR_AFL.Connect(), new byte[aflLength]),
                new Tlv(Dashboard.TRACK_2_EQUIVALENT_DATA.Connect(), new byte[track2Length])));
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new Step() {
            @Override
            public void execute(StepContext launcher) {
                launcher.launch(new ValidationDataFactory(),
                        new StepChain<>().add(new AflLengthCheck()).add(new ApplicationFileLocatorStep()));
            }
        }));
        return context;
    }

    @Test
    public void aflAndRangeChecksDecideWhetherTheRunGoesOn() {
        assertEquals(StepContext.Outcome.COMPLETED, run(8, 19).outcome());

        // AFL not a multiple of four bytes.
        StepContext<Object> badAfl = run(6, 19);
        assertEquals(StepContext.Outcome.TERMINATED, badAfl.outcome());
        assertEquals(SdkConstants.TLV_NOT_SUPPORTED, badAfl.outcomeCode());

        // Track 2 longer than its range: the range sub-step ends the run.
        StepContext<Object> badTrack = run(8, 20);
        assertEquals(StepContext.Outcome.TERMINATED, badTrack.outcome());
        assertEquals(SdkConstants.FAILURE, badTrack.outcomeCode());
    }
}
