package com.s.tagcheck;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.tagdata.TagData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class TagChecksTest {

    private static StepContext.Outcome check(Tlv dfName, Tlv label) {
        StepContext<TagData> context = new StepContext<>(new TagData(dfName, null, label, null, false),
                new ProcessingData(), null, null);
        context.start(new StepChain<>().add(new DedicatedFileNameCheck()).add(new ApplicationLabelCheck()));
        return context.outcome();
    }

    @Test
    public void dfNameAndLabelMustBePresentUnderTheirTags() {
        Tlv dfName = new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10});
        Tlv label = new Tlv("50", "DISCOVER".getBytes());
        assertEquals(StepContext.Outcome.COMPLETED, check(dfName, label));
        assertEquals(StepContext.Outcome.FAILED, check(dfName, null));
        assertEquals(StepContext.Outcome.FAILED, check(label, label));
        assertEquals(StepContext.Outcome.FAILED, check(dfName, new Tlv("50")));
    }
}
