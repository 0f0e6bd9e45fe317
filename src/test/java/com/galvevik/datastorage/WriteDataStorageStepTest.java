package com.galvevik.datastorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.card.CardCommands;
import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.lorrerex.storage.ContainerFilter;
import com.sdk.featuredata.FeatureRecord;
import com.lorrerex.storage.DataStorageInfo;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class WriteDataStorageStepTest {

    private static final byte[] VERSION = {0x01};
    private static final byte[] DESCRIPTOR = {0x00, 0x10, 0x20};
    private static final byte[] GET_DATA = {0x00, (byte) 0xCA, (byte) 0x9F, 0x5C, 0x00};

    /** The card holds version 01 and the descriptor; the data storage asks to write with the version given. */
    private static ProcessingData write(SimulatedCard card, byte[] command, byte[] configuredVersion, StepContext.Outcome outcome) {
        ProcessingData data = new ProcessingData();
        data.business().tlvs.add(new Tlv("9F6F", VERSION));
        data.cardFeatures = new FeatureRecord(DESCRIPTOR);
        data.dataStorageInfo = new DataStorageInfo(new byte[8], new ContainerFilter(List.of(new ContainerFilter.Packet(new byte[10]))), Arrays.asList(
                new Tlv("BF60", command), new Tlv("9F70", DESCRIPTOR), new Tlv("9F6F", configuredVersion)));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);
        StepContext<Object> context = TestRuns.run(null, data, c -> c.setCommands(commands), new WriteDataStorageStep());
        assertEquals(outcome, context.outcome());
        assertTrue(data.dataStorageRequested);
        return data;
    }

    @Test
    public void writesTheDataStorageWhenTheCardsFeaturesMatchAndGoesOnEitherWay() {
        SimulatedCard card = new SimulatedCard();
        // PUT DATA of 9F5C (data store) with 01 02
        ProcessingData written = write(card, new byte[] {0x00, (byte) 0xDA, (byte) 0x9F, 0x5C, 0x02, 0x01, 0x02}, VERSION, StepContext.Outcome.COMPLETED);
        assertTrue(written.dataStorageState().isWriteCompleted());
        assertEquals(1, written.dataStorageState().getFlags().getValue());
        assertArrayEquals(new byte[] {(byte) 0x9F, 0x5C, 0x02, 0x01, 0x02, (byte) 0x90, 0x00}, card.transceive(GET_DATA));

        // Another version configured: nothing is sent.
        SimulatedCard untouched = new SimulatedCard();
        assertFalse(write(untouched, new byte[] {0x00, (byte) 0xDA, (byte) 0x9F, 0x5C, 0x02, 0x01, 0x02}, new byte[] {0x02}, StepContext.Outcome.COMPLETED)
                .dataStorageState().isWriteCompleted());
        assertArrayEquals(new byte[] {0x6A, (byte) 0x88}, untouched.transceive(GET_DATA));

        // A command the card refuses fails the write's task, which stops at the runner's hidden message table (README), the write incomplete.
        ProcessingData[] refusedData = new ProcessingData[1];
        TestRuns.assertStopsAtHiddenTable(() -> refusedData[0] = write(new SimulatedCard(), new byte[] {0x00, 0x10, 0x00, 0x00, 0x00}, VERSION, null));
        ProcessingData refused = refusedData[0];
        assertFalse(refused.dataStorageState().isWriteCompleted());
        assertEquals(0, refused.dataStorageState().getFlags().getValue());
    }
}
