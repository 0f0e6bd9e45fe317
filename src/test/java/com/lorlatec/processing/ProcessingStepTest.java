package com.lorlatec.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.oda.OdaDecisionStep;
import com.lorlatec.transaction.TransactionState;
import com.s.ed.SdkConstants;
import com.s.s.ProcessingOptionsResponse;
import com.s.s.TlvList;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProcessingStepTest {

    private static Tlv tlv(Dashboard tag, int... bytes) {
        byte[] content = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            content[i] = (byte) bytes[i];
        }
        return new Tlv(tag.Connect(), content);
    }

    /** Runs the record-processing tail after GPO (processing, then the ODA decision) over a GPO response. */
    private static StepContext<TransactionState> afterGpo(ProcessingData data, List<Tlv> response) {
        data.accessories = new ProcessingOptionsResponse();
        data.accessories.tlvList = new TlvList(response);
        StepContext<TransactionState> context = new StepContext<>(
                new TransactionState(new TerminalTransactionQualifiers(new byte[4])), data, null, null);
        context.start(new StepChain<>().add(new ProcessingStep()).add(new OdaDecisionStep()));
        return context;
    }

    private static List<Tlv> gpoResponse() {
        return new ArrayList<>(Arrays.asList(tlv(Dashboard.APPLICATION_INTERCHANGE_PROFILE, 0x20, 0x00),
                tlv(Dashboard.APPLICATION_FILE_LOCATOR_AFL, 0x08, 0x01, 0x01, 0x00),
                tlv(Dashboard.APPLICATION_TRANSACTION_COUNTER_ATC, 0x00, 0x01),
                tlv(Dashboard.ISSUER_APPLICATION_DATA, 0x01, 0x02), tlv(Dashboard.CRYPTOGRAM_INFORMATION_DATA, 0x40),
                tlv(Dashboard.CARD_PROCESSING_REQUIREMENTS_CPR, 0x00, 0x00),
                tlv(Dashboard.APPLICATION_CRYPTOGRAM, 1, 2, 3, 4, 5, 6, 7, 8),
                tlv(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA, 0x6A, 0x05, 0xBC)));
    }

    @Test
    public void aCheckedGpoResponseFeedsTheOdaDecision() {
        ProcessingData data = new ProcessingData();
        data.setConnection(() -> true);
        StepContext<TransactionState> context = afterGpo(data, gpoResponse());
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        // The reader's connection state is kept in the status byte's bit 8.
        assertEquals((byte) 0x80, data.connectionStatus().toByteArray()[0]);
        assertTrue(data.cryptogramDecision().isTc);
        assertFalse(context.getData().skipOda);
        assertEquals(2, data.getCardProcessingRequirements().getByteInfoList().size());
    }

    @Test
    public void aGpoResponseWithoutAipEndsTheRun() {
        List<Tlv> response = gpoResponse();
        response.remove(0);
        StepContext<TransactionState> context = afterGpo(new ProcessingData(), response);
        assertEquals(StepContext.Outcome.TERMINATED, context.outcome());
        assertEquals(SdkConstants.ERROR_CODE, context.outcomeCode());

        // The card processing requirements are mandatory too: without them the tag is not supported.
        response = gpoResponse();
        response.remove(5);
        context = afterGpo(new ProcessingData(), response);
        assertEquals(StepContext.Outcome.TERMINATED, context.outcome());
        assertEquals(SdkConstants.TLV_NOT_SUPPORTED, context.outcomeCode());
    }
}
