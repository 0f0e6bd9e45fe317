package com.sdk.featureflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class FeatureFlowTest {

    private static ProcessingData read(Tlv... cardTlvs) {
        ProcessingData data = new ProcessingData();
        for (Tlv tlv : cardTlvs) {
            data.business().tlvs.add(tlv);
        }
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new ReadStep()));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        return data;
    }

    @Test
    public void theCardsFeatureDescriptorBecomesItsFeatures() {
        assertNull(read().cardFeatures);
        assertArrayEquals(new byte[] {0x04, 0x10}, read(new Tlv("9F70", new byte[] {0x04, 0x10})).cardFeatures.toByteArray());
    }

    @Test
    public void theFeatureFlowReadsTheCardsFeaturesAndUsesNoneTheCardLacks() {
        ProcessingData data = new ProcessingData();
        data.candidateList = new CandidateList(Collections.emptyList());
        data.candidateList.selected = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87"), false, new Tlv("9F29"),
                false, true, true, true, Collections.emptyList());
        data.business().tlvs.add(new Tlv("9F70", new byte[] {0x07, 0x10, 0x20}));
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new FeatureFlowStep()));

        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertArrayEquals(new byte[] {0x07, 0x10, 0x20}, data.cardFeatures.toByteArray());
        assertFalse(data.comes || data.enable_2 || data.experience);
    }
}
