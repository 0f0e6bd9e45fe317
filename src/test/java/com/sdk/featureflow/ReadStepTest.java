package com.sdk.featureflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class ReadStepTest {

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
}
