package com.gardatia.datastorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ea.DataObjectList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;

import org.junit.Test;

public class PdolUpdateStepTest {

    /** The update writes the value of a tag the PDOL holds, drops one it doesn't, and the chain goes on. */
    @Test
    public void updatesOnlyTagsAlreadyInThePdol() {
        ProcessingData data = new ProcessingData();
        // PDOL: 9F66 (4 bytes), 9F02 (6 bytes)
        data.Connect().setEntries(new DataObjectList(new byte[] {(byte) 0x9F, 0x66, 4, (byte) 0x9F, 0x02, 6}).getEntries());
        data.dataStorage = new DataStorage(new byte[0], null, new PdolUpdate(Arrays.asList(
                new Tlv("9F66", new byte[] {1, 2, 3, 4}), new Tlv("9F37", new byte[] {9, 9, 9, 9}))));
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new PdolUpdateStep()));

        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, data.Connect().get("9F66").getValue());
        assertEquals(null, data.Connect().get("9F02").getValue());
        assertEquals(2, data.Connect().getEntries().size());
    }
}
