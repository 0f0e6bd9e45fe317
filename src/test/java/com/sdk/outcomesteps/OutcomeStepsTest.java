package com.sdk.outcomesteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.s.ed.Step;
import com.sdk.outcome.OutcomeParametersTerminal;
import com.sdk.outcome.OutcomePipelineStep;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class OutcomeStepsTest {

    private static StepContext<Object> run(ProcessingData data) {
        Step outcome = new Step() {
            @Override
            public void execute(StepContext context) {
                context.launch(new OutcomeParametersTerminal(), new StepChain<>().add(new CompletionStep()).add(new UiRequestStep()));
            }
        };
        return TestRuns.run(null, data, context -> { }, outcome);
    }

    private static ProcessingData outcome(boolean enabled) {
        ProcessingData data = new ProcessingData();
        data.candidateList = new CandidateList(Collections.singletonList(new Candidate(null,
                new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null))));
        data.outcomeParameters = new OutcomeParameters();
        data.outcomeParameters.setUiRequestOnOutcome(new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null));
        data.outcomeEnabled = enabled;
        return data;
    }

    @Test
    public void enabledOutcomeShowsItsRequestAndKeepsCandidates() {
        ProcessingData data = outcome(true);
        StepContext<Object> context = run(data);
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, context.uiRequest().getMessage());
        assertEquals(1, data.candidateList.candidates.size());
    }

    @Test
    public void disabledOutcomeClearsCandidatesAndAsksForTheCard() {
        ProcessingData data = outcome(false);
        StepContext<Object> context = run(data);
        assertEquals(UiRequest.MessageIdentifier.PRESENT_CARD, context.uiRequest().getMessage());
        assertEquals(UiRequest.Status.READY_TO_READ, context.uiRequest().getStatus());
        assertEquals(0, data.candidateList.candidates.size());
    }

    @Test
    public void outcomePipelineShowsTheOutcomeAndWaitsForItsCompletion() {
        StepContext<Object> context = TestRuns.run(null, outcome(true), c -> { }, new OutcomePipelineStep());
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, context.uiRequest().getMessage());
        assertNull(context.outcome());

        context.getCompletion().complete();
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
    }
}
