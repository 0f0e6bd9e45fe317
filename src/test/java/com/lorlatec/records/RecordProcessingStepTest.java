package com.lorlatec.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galvevik.card.CardCommands;
import com.galvevik.carddata.CardDataCache;
import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class RecordProcessingStepTest {

    private static final Tlv LOGGING = new Tlv("DF01", new byte[] {7});

    private static Tlv tlv(Dashboard tag, int... bytes) {
        byte[] content = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            content[i] = (byte) bytes[i];
        }
        return new Tlv(tag.Connect(), content);
    }

    /** Runs the record-processing chain as DpasKernel does, over a card whose GPO answer holds an AIP. */
    private static StepContext<Object> run(ProcessingData data, CardDataCache cache) {
        CardCommands commands = new CardCommands();
        commands.setConnector(new SimulatedCard().processingOptions(tlv(Dashboard.APPLICATION_INTERCHANGE_PROFILE, 0x20, 0), tlv(Dashboard.APPLICATION_FILE_LOCATOR_AFL, 8, 1, 1, 0),
                tlv(Dashboard.APPLICATION_TRANSACTION_COUNTER_ATC, 0, 1), tlv(Dashboard.ISSUER_APPLICATION_DATA, 1, 2),
                tlv(Dashboard.CRYPTOGRAM_INFORMATION_DATA, 0x40), tlv(Dashboard.CARD_PROCESSING_REQUIREMENTS_CPR, 0, 0),
                tlv(Dashboard.APPLICATION_CRYPTOGRAM, 1, 2, 3, 4, 5, 6, 7, 8), tlv(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA, 0x6A, 5, 0xBC)));
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(new byte[4]));
        return TestRuns.run(null, data, context -> {
            context.setCommands(commands);
            context.setCardDataCache(cache);
            context.setExtendedLoggingClient((request, callback) -> callback.invoke(new ExtendedLoggingDataResponse(LOGGING)));
        }, new RecordProcessingStep());
    }

    @Test
    public void gpoIsSentAndItsAnswerReadBeforeTheChainGoesOn() {
        ProcessingData data = new ProcessingData();
        StepContext<Object> context = run(data, new CardDataCache());
        assertNotNull(data.accessories);
        assertArrayEquals(new byte[] {0x20, 0},
                data.business().findTlv(Dashboard.APPLICATION_INTERCHANGE_PROFILE.Connect()).getContent());
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
    }

    @Test
    public void keptRecordsHoldTheExtendedLoggingOrDataStorageCodeAndAResumeSendsThem() {
        ProcessingData logging = new ProcessingData();
        logging.extendedLoggingUsed = true;
        logging.cardDataKept = true;
        CardDataCache cache = new CardDataCache();
        run(logging, cache);
        assertArrayEquals(new byte[] {7}, cache.tlv().getContent());
        assertEquals(0, cache.id());

        ProcessingData stored = new ProcessingData();
        stored.cardDataKept = true;
        stored.dataStorage = new DataStorage(new byte[] {0x05}, new Tlv("DF02", new byte[] {1}), null);
        run(stored, cache);
        assertEquals(0x85, cache.id());
        assertArrayEquals(new byte[] {1}, cache.tlv().getContent());

        ProcessingData resumed = new ProcessingData();
        resumed.cardDataKept = true;
        resumed.resumesFromKeptCardData = true;
        run(resumed, cache);
        assertNotNull(resumed.accessories);
        assertEquals(0x85, cache.id());
    }
}
