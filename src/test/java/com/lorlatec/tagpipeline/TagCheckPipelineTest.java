package com.lorlatec.tagpipeline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.tagspec.TagRequirements;
import com.s.ea.DataObjectEntry;
import com.s.ea.TlvTag;
import com.sdk.model.RangeRule;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.ranges.IntRange;

import org.junit.After;
import org.junit.Test;

public class TagCheckPipelineTest {
    private final ProcessingData data = new ProcessingData();
    private final DataObjectEntry required = entry("9F02", 6);
    private final DataObjectEntry unknown = entry("DF01", 2);

    @After
    public void noRequirements() {
        TagRequirements.ALL.clear();
    }

    @Test
    public void requiredTagsTakeTheCardValueThenTheOthersAreFittedToTheirLength() {
        TagRequirements.ALL.add(new RangeRule("9F02", new IntRange(6, 6), "amount authorised"));
        data.business().tlvs.add(new Tlv("9F02", new byte[] {0, 0, 0, 0, 1, 0}));
        data.business().tlvs.add(new Tlv("DF01", new byte[] {7}));

        assertEquals(StepContext.Outcome.COMPLETED, run());
        assertArrayEquals(new byte[] {0, 0, 0, 0, 1, 0}, required.getValue());
        assertArrayEquals(new byte[] {7, 0}, unknown.getValue());
    }

    @Test
    public void aRequiredTagMissingFromTheCardOrOfALengthNotAcceptedFails() {
        TagRequirements.ALL.add(new RangeRule("9F02", new IntRange(6, 6), "amount authorised"));
        // The tag checks' chain fails, before the other entries are fitted; the launching chain goes on.
        assertEquals(StepContext.Outcome.COMPLETED, run());
        assertNull(unknown.getValue());

        TagRequirements.ALL.set(0, new RangeRule("9F02", new IntRange(1, 4), "amount authorised"));
        data.business().tlvs.add(new Tlv("9F02", new byte[] {0, 0, 0, 0, 1, 0}));
        run();
        assertNull(required.getValue());
    }

    private DataObjectEntry entry(String tag, int length) {
        DataObjectEntry entry = new DataObjectEntry(new TlvTag(tag, length), null);
        data.Connect().getEntries().add(entry);
        return entry;
    }

    private StepContext.Outcome run() {
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(new byte[4]));
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new TagCheckPipeline()));
        return context.outcome();
    }
}
