package com.s.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.dp.ByteInfo;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TransactionTypeRouterTest {
    private static final byte[] AMOUNT = {0, 0, 0, 0, 0x12, 0x34};

    /** Routes a transaction of a domestic card (issuer country 0840, the terminal's) with this AUC. */
    private static ProcessingData route(TransactionType type, byte[] amount, int auc1, int auc2, boolean withTransaction) {
        ProcessingData data = new ProcessingData();
        data.business().tlvs.add(new Tlv("9F07", new byte[] {(byte) auc1, (byte) auc2}));
        data.business().tlvs.add(new Tlv("5F28", new byte[] {0x08, 0x40}));
        TransactionData transaction = new TransactionData(type, Currency.getInstance("USD"), amount, new byte[0], new Date());
        StepContext<Object> context = new StepContext<>(null, data, new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), List.of()), withTransaction ? transaction : null);
        context.start(new StepChain<>().add(new TransactionTypeRouter()));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertTrue(data.statusInformation().flags.isSet(ByteInfo.Bit.FOURTH));
        return data;
    }

    private static boolean serviceNotAllowed(ProcessingData data) {
        return data.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.FIFTH);
    }

    @Test
    public void aRefundHasNoUsageCheckAnInvalidAmountIsNotAllowedAndAMissingInputIsFlagged() {
        // The purchase and cashback usage checks run through the usage pipeline (UsageChecksTest, DpasKernelTest).
        assertFalse(serviceNotAllowed(route(TransactionType.REFUND, AMOUNT, 0x15, 0x00, true)));
        assertTrue(serviceNotAllowed(route(TransactionType.PURCHASE, new byte[] {0, 0, 0, 0, 0x1A, 0}, 0x29, 0x00, true)));
        ProcessingData missing = route(TransactionType.PURCHASE, AMOUNT, 0x29, 0x00, false);
        assertTrue(missing.missingTransactionInput);
        assertFalse(serviceNotAllowed(missing));
    }
}
