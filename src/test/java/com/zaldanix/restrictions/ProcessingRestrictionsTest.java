package com.zaldanix.restrictions;

import static org.junit.Assert.assertEquals;

import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.s.gn.RunAllAssessmentGroup;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.flow.TransactionContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProcessingRestrictionsTest {

    private final Map<Integer, TerminalBase> card = new HashMap<>();
    private final Map<Integer, TerminalBase> terminal = new HashMap<>();
    private final TerminalOptions tvr = new TerminalOptions();

    private static TerminalBase value(int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        return new TerminalBase(value);
    }

    /** Runs the three restrictions as ProcessingRestrictionsHandler does and gives TVR byte 2. */
    private int restrict() {
        Map<Integer, TerminalBase> working = new HashMap<>();
        working.put(0x95, tvr);
        DataStores stores = new DataStores(new TagStore(card), new TagStore(terminal), new TagStore(working));
        TransactionContext context = () -> stores;
        new RunAllAssessmentGroup().add(new ApplicationVersionRestriction(context))
                .add(new ApplicationDateRestriction(context)).add(new UsageControlRestriction(context))
                .performAssessment();
        return tvr.getTerminal().toByteArray()[1] & 0xFF;
    }

    @Test
    public void restrictionsSetTheirTvrBits() {
        terminal.put(0x9A, value(0x26, 0x12, 0x19));
        terminal.put(0x9F09, value(0x00, 0x02));
        terminal.put(0x9C, value(0x00));
        terminal.put(0x9F1A, value(0x08, 0x40));
        card.put(0x9F08, value(0x00, 0x02));
        card.put(0x5F25, value(0x20, 0x01, 0x01));
        card.put(0x5F24, value(0x30, 0x12, 0x31));
        card.put(0x9F07, value(0x29, 0x00));
        card.put(0x5F28, value(0x08, 0x40));
        assertEquals(0, restrict());

        // Expired yesterday, another application version, purchases valid only abroad.
        card.put(0x5F24, value(0x26, 0x12, 0x18));
        card.put(0x9F08, value(0x00, 0x03));
        card.put(0x9F07, value(0x15, 0x00));
        assertEquals(0x80 | 0x40 | 0x10, restrict());
    }

    @Test
    public void notYetEffectiveAndAtmOnlyCard() {
        terminal.put(0x9A, value(0x26, 0x12, 0x19));
        card.put(0x5F25, value(0x27, 0x01, 0x01));
        card.put(0x9F07, value(0x02, 0x00));
        card.put(0x5F28, value(0x08, 0x40));
        assertEquals(0x20 | 0x10, restrict());
    }
}
