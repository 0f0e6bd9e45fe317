package com.lorlatec.usagepipeline;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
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

public class ProcessingPipelineTest {

    private static final byte[] PAN = {0x65, 0x10, 0x00, 0x00, 0x00, 0x00, 0x01, 0x23};

    /** DpasKernel's usage step over a domestic card whose AUC allows domestic goods; returns the TVR. */
    private static byte[] run(String cardVersion, boolean onExceptionFile) {
        ProcessingData data = new ProcessingData();
        data.business().tlvs.add(new Tlv("5A", PAN.clone()));
        data.business().tlvs.add(new Tlv("9F07", new byte[] {0x29, 0x00}));
        data.business().tlvs.add(new Tlv("5F28", new byte[] {0x08, 0x40}));
        data.business().tlvs.add(new Tlv("9F08", new byte[] {0x00, (byte) Integer.parseInt(cardVersion)}));
        if (onExceptionFile) {
            data.accounts().add(PAN.clone());
        }
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), Collections.emptyList());
        TransactionData transaction = new TransactionData(TransactionType.PURCHASE, Currency.getInstance("USD"),
                new byte[] {0, 0, 0, 0, 1, 0}, new byte[0], new Date());
        StepContext<Object> context = new StepContext<>(null, data, config, transaction);
        context.start(new StepChain<>().add(new ProcessingPipeline()));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        return data.terminalVerificationResults().toByteArray();
    }

    @Test
    public void versionMismatchAndExceptionFileAreSetInTheTvrAndTheRunGoesOn() {
        assertEquals(0, run("1", false)[1]);
        assertEquals((byte) 0x80, run("2", false)[1]);
        assertEquals(0x10, run("1", true)[0]);
    }
}
