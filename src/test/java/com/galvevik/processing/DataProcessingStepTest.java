package com.galvevik.processing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.carddata.CardDataCache;
import com.galvevik.carddata.CardDataKey;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DataProcessingStepTest {
    private static final byte[] PAN = {0x65, 0x10, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
    private static final Tlv RECORD = new Tlv("9F46", new byte[] {1, 2, 3});

    private static ProcessingData tapped(byte[] pan) {
        ProcessingData data = new ProcessingData();
        data.cardDataCacheEnabled = true;
        data.entryPointResult.candidate = new Candidate("A0000001523010", "A0000001523010", "06",
                new Tlv("87", new byte[] {1}), false, new Tlv("9F29"), false, false, false, false, Collections.emptyList());
        data.business().tlvs.add(new Tlv("5A", pan));
        return data;
    }

    private static void run(ProcessingData data, CardDataCache cache) {
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.setCardDataCache(cache);
        context.start(new StepChain<>().add(new DataProcessingStep()));
    }

    @Test
    public void cachedDataOfTheSameCardIsAppliedAndAnotherCardsIsDropped() {
        CardDataCache cache = new CardDataCache();
        cache.store(new CardDataKey("A0000001523010", PAN, null), List.of(RECORD));

        ProcessingData same = tapped(PAN);
        run(same, cache);
        assertTrue(same.cacheApplied);
        assertArrayEquals(RECORD.getContent(), same.business().findTlv("9F46").getContent());

        ProcessingData other = tapped(new byte[] {0x65, 0x10, 0, 0, 0, 0, 0, 2});
        run(other, cache);
        assertFalse(other.cacheApplied);
        assertTrue(cache.isEmpty());
    }
}
