package com.pos.readrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvevik.records.ReadRecordParameter;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorrerex.afl.ReadRecordDataFactory;
import com.s.cy.ReadRecordData;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.s.s.ProcessingOptionsResponse;
import com.s.s.TlvList;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ReadRecordPreparationTest {
    private final List<UiRequest> shown = new ArrayList<>();
    private final List<ReadRecordParameter> entries = new ArrayList<>();
    private final com.talrolio.mpos.sdk.card.connectors.SimulatedCard card =
            new com.talrolio.mpos.sdk.card.connectors.SimulatedCard().record(1, 1, PAN).record(1, 2, EXPIRY).record(2, 3);

    /** Launches the read-record preparation over the GPO response, as the kernel chain does. */
    private StepContext<Object> prepare(ProcessingData data) {
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        com.galvevik.card.CardCommands commands = new com.galvevik.card.CardCommands();
        commands.setConnector(card);
        context.setCommands(commands);
        context.setUi((owner, request) -> {
            shown.add(request);
            entries.addAll(((ReadRecordData) ((StepContext<?>) owner).getData()).getReadRecordParameters());
        });
        context.start(new StepChain<>().add(new Step() {
            @Override
            public void execute(StepContext launcher) {
                launcher.launch(new ReadRecordDataFactory(),
                        new StepChain<>().add(new ApplicationFileLocatorCheck()).add(new DuplicateTagCheck()));
            }
        }));
        return context;
    }

    private static ProcessingData gpo(Tlv... tlvs) {
        ProcessingData data = new ProcessingData();
        data.accessories = new ProcessingOptionsResponse();
        data.accessories.tlvList = new TlvList(Arrays.asList(tlvs));
        return data;
    }

    private static final Tlv PAN = new Tlv("5A", new byte[] {0x65, 0x10, 0, 0x23});
    private static final Tlv EXPIRY = new Tlv("5F24", new byte[] {0x49, 0x12, 0x31});
    private static final Tlv AIP = new Tlv(Dashboard.APPLICATION_INTERCHANGE_PROFILE.Connect(), new byte[] {0x19, 0});

    @Test
    public void aflIsParsedIntoRecordsToReadAndTheCardReadEnds() {
        Tlv afl = new Tlv(Dashboard.APPLICATION_FILE_LOCATOR_AFL.Connect(),
                new byte[] {0x08, 0x01, 0x02, 0x01, 0x10, 0x03, 0x03, 0x00});
        StepContext<Object> context = prepare(gpo(AIP, afl));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertTrue(context.isCardRead());
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, shown.get(0).getMessage());
        assertEquals(Arrays.asList(new ReadRecordParameter(0x0C, 1, 2, 1, 1), new ReadRecordParameter(0x14, 3, 3, 2, 0)),
                entries);
        // The records are read into the card's data; the first of SFI 1 is signed for offline data authentication.
        assertEquals(Arrays.asList(PAN, EXPIRY).toString(), context.processingData().collectedTlvs().toString());
        assertEquals(PAN.toString(), String.valueOf(context.processingData().As("5A")));
        assertEquals(Arrays.asList(PAN).toString(), context.processingData().recordData.authenticationRecords().entries.toString());
    }

    @Test
    public void aTagGivenInTheGpoAnswerAndAgainInARecordEndsTheRun() {
        StepContext<Object> context = prepare(gpo(AIP, PAN, new Tlv(Dashboard.APPLICATION_FILE_LOCATOR_AFL.Connect(), new byte[] {0x08, 0x01, 0x01, 0x00})));
        assertEquals(StepContext.Outcome.TERMINATED, context.outcome());
        assertEquals(SdkConstants.DUPLICATE_TAGS, context.outcomeCode());
    }
}
