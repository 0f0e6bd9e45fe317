package com.s.cq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.sdk.featuredata.FeatureRecord;
import com.sdk.featuredata.OptionalFeatureData;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class FlagChecksTest {

    @Test
    public void aFeatureIsUsedOnlyWhenTheCardSupportsItToo() {
        Candidate candidate = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87"), false, new Tlv("9F29"),
                false, true, true, true, Collections.emptyList());
        ProcessingData data = new ProcessingData();
        // A feature record without its feature bytes: the card supports none of the features.
        data.cardFeatures = new FeatureRecord(new byte[] {0x07, 0x10, 0x20});
        StepContext<OptionalFeatureData> context = new StepContext<>(new OptionalFeatureData(candidate), data, null, null);
        context.start(new StepChain<>().add(new NoFlagCheck()).add(new PrimaryFlagCheck())
                .add(new SecondaryFlagCheck()).add(new TertiaryFlagCheck()));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertFalse(data.dataStorageUsed || data.extendedLoggingUsed || data.cardDataKept);
    }
}
