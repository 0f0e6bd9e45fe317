package com.gardatia.readrecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galvevik.card.CardCommands;
import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class DataStorageStepTest {

    private static final String AID = "A0000001523010";
    private static final Tlv CONTAINER = new Tlv("9F5C", new byte[] {1, 2, 3});

    /** The card's FCI holds the data storage directory given; container 0001 is record 2 of SFI 11. */
    private static StepContext<Object> run(ProcessingData data, byte[] directory, int recordNumber) {
        SimulatedCard card = new SimulatedCard()
                .file(AID, new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}),
                        new Tlv("A5", new Tlv("9F5B", directory).toByteArray()))
                .record(11, recordNumber, CONTAINER);
        data.entryPointResult.candidate = new Candidate(AID, AID, "06", new Tlv("87"), false, new Tlv("9F29"),
                false, true, false, false, List.of(new byte[] {0x00, 0x01, 0x02}));
        data.dataStorageUsed = true;
        CardCommands commands = new CardCommands();
        commands.setConnector(card);
        return TestRuns.run(null, data, context -> {
            context.setCommands(commands);
            context.setDataStorageClient((request, callback) -> callback.invoke(
                    new DataStorageResponse(new byte[] {0x01}, new Tlv("DF01", new byte[] {9}), new PdolUpdate(List.of()))));
        }, new DataStorageStep());
    }

    private static byte[] directory() {
        byte[] directory = new byte[18];
        directory[0] = 11;
        directory[9] = 0x01;
        return directory;
    }

    @Test
    public void readsTheListedContainersAndTheUsersDataStorage() {
        ProcessingData data = new ProcessingData();
        assertEquals(StepContext.Outcome.COMPLETED, run(data, directory(), 2).outcome());
        assertEquals(1, data.containerStorage().copyContents().size());
        assertArrayEquals(new Tlv("70", CONTAINER.toByteArray()).toByteArray(),
                data.containerStorage().copyContents().get(0).getContent());
        assertNotNull(data.dataStorage);
    }

    @Test
    public void aDirectoryOfTheWrongLengthSwitchesDataStorageOffAndAContainerTheCardLacksStopsTheRun() {
        ProcessingData data = new ProcessingData();
        assertEquals(StepContext.Outcome.TERMINATED, run(data, new byte[9], 2).outcome());
        assertFalse(data.dataStorageUsed);
        // The failed read fails its task, which stops at the runner's hidden message table (README).
        ProcessingData missing = new ProcessingData();
        TestRuns.assertStopsAtHiddenTable(() -> assertNull(run(missing, directory(), 3).outcome()));
        assertEquals(0, missing.containerStorage().copyContents().size());
    }
}
