package com.sdk.steps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ea.DataObjectEntry;
import com.s.ea.TlvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class TlvResizeStepTest {

    @Test
    public void unknownPdolTagsTakeTheCardValueFittedToTheirLengthOrZeros() {
        ProcessingData data = new ProcessingData();
        data.business().tlvs.add(new Tlv("DF01", new byte[] {7}));
        data.business().tlvs.add(new Tlv("DF02", new byte[] {1, 2, 3}));
        DataObjectEntry shorter = new DataObjectEntry(new TlvTag("DF01", 3), null);
        DataObjectEntry longer = new DataObjectEntry(new TlvTag("DF02", 2), null);
        DataObjectEntry absent = new DataObjectEntry(new TlvTag("DF03", 2), null);
        // A tag the terminal requires in the PDOL is known: TagRequirementCheck fills it, not this step.
        com.lorlatec.tagspec.TagRequirements.ALL.add(new com.sdk.model.RangeRule("9F02", new kotlin.ranges.IntRange(6, 6), "amount authorised"));
        DataObjectEntry known = new DataObjectEntry(new TlvTag("9F02", 6), null);
        com.lorlatec.tagspec.TagRequirements.ALL.clear();
        data.Connect().getEntries().add(shorter);
        data.Connect().getEntries().add(longer);
        data.Connect().getEntries().add(absent);
        data.Connect().getEntries().add(known);

        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new TlvResizeStep()));

        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertArrayEquals(new byte[] {7, 0, 0}, shorter.getValue());
        assertArrayEquals(new byte[] {1, 2}, longer.getValue());
        assertArrayEquals(new byte[] {0, 0}, absent.getValue());
        assertNull(known.getValue());
    }
}
