package com.lorlatec.usagechecks;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.usagepipeline.ProcessingPipeline;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;
import java.util.Currency;
import java.util.Date;

import org.junit.Test;

public class UsageChecksTest {

    /** Runs DpasKernel's usage checks (its usage pipeline) at a terminal in 0840 over the card's AUC and issuer country; true when service is not allowed. */
    private static boolean serviceNotAllowed(int auc1, int auc2, byte[] issuerCountry, TransactionType type) {
        ProcessingData data = new ProcessingData();
        data.business().tlvs.add(new Tlv("9F07", new byte[] {(byte) auc1, (byte) auc2}));
        data.business().tlvs.add(new Tlv("5F28", issuerCountry));
        data.business().tlvs.add(new Tlv("5A", new byte[] {0x65, 0x10, 0, 0, 0, 0, 0x01, 0x23}));
        StepContext<Object> context = new StepContext<>(null, data, new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), Collections.emptyList()),
                new TransactionData(type, Currency.getInstance("USD"), new byte[] {0, 0, 0, 0, 1, 0}, new byte[0], new Date()));
        context.start(new StepChain<>().add(new ProcessingPipeline()));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        return data.terminalVerificationResults().getSecondFlags().getValue() == 0x10;
    }

    @Test
    public void cardUsageControlDecidesWhetherTheServiceIsAllowed() {
        byte[] abroad = {0x02, 0x50};
        // Goods and services valid only abroad, used abroad.
        assertEquals(false, serviceNotAllowed(0x15, 0x00, abroad, TransactionType.PURCHASE));
        // Cashback allowed only domestically, asked abroad.
        assertEquals(true, serviceNotAllowed(0x3D, 0x80, abroad, TransactionType.PURCHASE_WITH_CASHBACK));
        // Not valid at terminals other than ATMs.
        assertEquals(true, serviceNotAllowed(0x28, 0x00, new byte[] {0x08, 0x40}, TransactionType.PURCHASE));
        // No issuer country: the usage checks are skipped.
        assertEquals(false, serviceNotAllowed(0x01, 0x00, null, TransactionType.PURCHASE));
    }
}
