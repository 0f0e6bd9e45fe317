package com.s.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvevik.emv.CardApplication;
import com.galvevik.emv.DirectoryEntry;
import com.galvevik.emv.FciIssuerDataPpse;
import com.galvevik.emv.FciTemplate;
import com.galvevik.emv.ProprietaryTemplateDataPpse;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.SdkConstants;
import com.s.processing.CombinationPairs;
import com.s.processing2.ProcessingTerminal;
import com.sdk.ppse.SelectPpseResponse;
import com.sdk.ppse.SelectPpseResponseContent;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CandidateListStepTest {

    private static DirectoryEntry entry(String adfName, int priority, String kernelId) {
        return new DirectoryEntry(new Tlv("4F", hex(adfName)), new CardApplication(new Tlv("50"), new Tlv("87", new byte[] {(byte) priority})),
                new Tlv("9F2A", hex(kernelId)), new Tlv("9F29"), 0);
    }

    private static byte[] hex(String value) {
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static Pair<CombinationConfiguration, PreProcessingIndicators> pair(String aid, String kernelId, boolean notAllowed) {
        PreProcessingIndicators indicators = new PreProcessingIndicators();
        indicators.setSecondIndicator(notAllowed);
        return new Pair<>(new CombinationConfiguration(aid, kernelId, null, false, false, false, false, null), indicators);
    }

    private static StepContext<CombinationPairs> run(ProcessingData data, DirectoryEntry... entries) {
        // The pre-processing result, as the pre-processing step leaves it, gives the pairs.
        data.processingBuild = new PreProcessingData(new TransactionData(TransactionType.PURCHASE, Currency.getInstance("USD"),
                new byte[6], new byte[6], new Date()), Collections.emptyList());
        data.processingBuild.getPreProcessingIndicators().addAll(Arrays.asList(
                pair("A000000152", "06", false), pair("A000000152", "02", false), pair("A0000000041010", "02", true)));
        CombinationPairs pairs = new ProcessingTerminal().create(new StepContext<>(null, data, null, null));
        pairs.setState(new SelectPpseResponse());
        pairs.getState().setContent(new SelectPpseResponseContent(new FciTemplate<>(new Tlv("84"),
                new ProprietaryTemplateDataPpse(new FciIssuerDataPpse(Arrays.asList(entries))))));
        StepContext<CombinationPairs> context = new StepContext<>(pairs, data, null, null);
        context.start(new StepChain<>().add(new CandidateListStep()));
        return context;
    }

    @Test
    public void anEntryOfAnAllowedCombinationStopsAtTheKernelIdChecksHiddenBuiltInId() {
        // KernelIdCheck compares the entry's kernel id with a built-in id whose text is hidden (README).
        UnsupportedOperationException stop = assertThrows(UnsupportedOperationException.class,
                () -> run(new ProcessingData(), entry("A0000000041010", 1, "02"), entry("A0000001523010", 2, "06")));
        assertTrue(stop.getMessage().startsWith("hidden member"));
    }

    @Test
    public void noCandidateEndsWithAnEmptyCandidateList() {
        ProcessingData data = new ProcessingData();
        StepContext<CombinationPairs> empty = run(data);
        assertEquals(StepContext.Outcome.TERMINATED, empty.outcome());
        assertEquals(SdkConstants.CANDIDATE_LIST_EMPTY, empty.outcomeCode());
        // Only a not-allowed combination matches the entry.
        StepContext<CombinationPairs> unmatched = run(data, entry("A0000000041010", 1, "02"));
        assertEquals(SdkConstants.CANDIDATE_LIST_EMPTY, unmatched.outcomeCode());
        assertNull(data.candidateList);
    }
}
