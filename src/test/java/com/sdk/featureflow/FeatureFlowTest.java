package com.sdk.featureflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galvevik.emv.FciIssuerDataSelect;
import com.galvevik.emv.FciTemplate;
import com.galvevik.emv.ProprietaryTemplateDataSelect;
import com.gardatia.select.SelectResponseData;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FeatureFlowTest {

    /** The selected application's FCI, with these data objects in its issuer discretionary data. */
    private static ProcessingData selected(Tlv... issuerData) {
        ProcessingData data = new ProcessingData();
        ProprietaryTemplateDataSelect template = new ProprietaryTemplateDataSelect();
        template.setFciIssuerDataSelect(new FciIssuerDataSelect(new Tlv("9F4D"), new Tlv("9F6E"), List.of(issuerData)));
        data.selectResponse = new SelectResponseData(new FciTemplate<>(new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52}), template));
        return data;
    }

    private static ProcessingData read(Tlv... issuerData) {
        ProcessingData data = selected(issuerData);
        data.business().tlvs.add(new Tlv("9F70", new byte[] {0x01})); // the card's data before GPO: not its FCI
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
        ProcessingData data = selected(new Tlv("9F70", new byte[] {0x07, 0x10, 0x20}));
        data.candidateList = new CandidateList(Collections.emptyList());
        data.candidateList.selected = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87"), false, new Tlv("9F29"),
                false, true, true, true, Collections.emptyList());
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new FeatureFlowStep()));

        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertArrayEquals(new byte[] {0x07, 0x10, 0x20}, data.cardFeatures.toByteArray());
        assertFalse(data.dataStorageUsed || data.extendedLoggingUsed || data.cardDataKept);
    }
}
