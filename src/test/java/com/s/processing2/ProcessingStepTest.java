package com.s.processing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvevik.card.CardCommands;
import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.s.ed.SdkConstants;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessingStepTest {

    @Test
    public void theCardsPpseEntryStopsAtTheHiddenBuiltInKernelId() {
        byte[] aid = {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10};
        Tlv directoryEntry = new Tlv("61", SimulatedCard.concat(new Tlv("4F", aid), new Tlv("87", new byte[] {1}), new Tlv("9F2A", new byte[] {6})));
        byte[] ppse = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
        SimulatedCard card = new SimulatedCard().file(SimulatedCard.hex(ppse), new Tlv("84", ppse),
                new Tlv("A5", new Tlv("BF0C", directoryEntry.toByteArray()).toByteArray()));

        // The card's PPSE entry reaches KernelIdCheck, whose built-in kernel id is hidden (README): its refusal fails the
        // selection's task, which stops at the runner's hidden message table (README).
        TestRuns.assertStopsAtHiddenTable(() -> assertNull(run(card, new ProcessingData()).outcome()));
    }

    @Test
    public void aCardWithoutThePpseEndsWithAnEmptyCandidateList() {
        StepContext<Object> context = run(new SimulatedCard(), new ProcessingData());
        assertEquals(StepContext.Outcome.TERMINATED, context.outcome());
        assertEquals(SdkConstants.CANDIDATE_LIST_EMPTY, context.outcomeCode());
    }

    private static StepContext<Object> run(SimulatedCard card, ProcessingData data) {
        data.processingBuild = new PreProcessingData(new TransactionData(TransactionType.PURCHASE, Currency.getInstance("USD"),
                new byte[6], new byte[6], new Date()), Collections.emptyList());
        data.processingBuild.getPreProcessingIndicators().add(new Pair<>(
                new CombinationConfiguration("A000000152", "06", null, false, false, false, false, null), new PreProcessingIndicators()));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);
        return TestRuns.run(null, data, context -> context.setCommands(commands), new ProcessingStep());
    }
}
