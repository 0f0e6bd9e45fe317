package com.sdk.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galvevik.card.CardCommands;
import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.s.ed.SdkConstants;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class SelectCandidateStepTest {
    private static final String AID = "A0000001523010";

    @Test
    public void selectsTheCandidatesApplicationAndGoesOn() {
        ProcessingData data = new ProcessingData();
        StepContext<Object> context = run(new SimulatedCard().file(AID, new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}),
                new Tlv("A5", new Tlv("50", "CARD".getBytes()).toByteArray())), data);
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertEquals(AID, data.candidateList.selected.getAdfName());
        assertNotNull(data.selectResponse.fciTemplate);
    }

    @Test
    public void aCardRefusingTheSelectEndsWithNoCandidate() {
        StepContext<Object> context = run(new SimulatedCard(), new ProcessingData());
        assertEquals(StepContext.Outcome.TERMINATED, context.outcome());
        assertEquals(SdkConstants.NO_CANDIDATE, context.outcomeCode());
    }

    private static StepContext<Object> run(SimulatedCard card, ProcessingData data) {
        data.candidateList = new CandidateList(List.of(new Candidate(null,
                new CombinationConfiguration(AID, "06", null, false, false, false, false, null))));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);
        return TestRuns.run(null, data, context -> context.setCommands(commands), new SelectCandidateStep());
    }
}
