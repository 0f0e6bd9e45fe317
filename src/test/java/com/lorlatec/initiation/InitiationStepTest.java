package com.lorlatec.initiation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.emv.FciTemplate;
import com.galvevik.emv.ProprietaryTemplateDataSelect;
import com.gardatia.select.SelectResponseData;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class InitiationStepTest {

    /** A candidate selected with its FCI (with or without a PDOL) and the entry point's limit findings. */
    private static ProcessingData selected(boolean pdol, boolean overContactless, boolean overCvm, boolean overFloor) {
        ProcessingData data = new ProcessingData();
        ProprietaryTemplateDataSelect template = new ProprietaryTemplateDataSelect();
        template.setFciTemplateTlv(pdol ? new Tlv("9F38", new byte[] {(byte) 0x9F, 0x66, 0x04}) : null);
        data.selectResponse = new SelectResponseData(new FciTemplate<>(new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52}), template));
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(new byte[4]));
        data.preProcessingIndicators.setSecondIndicator(overContactless);
        data.preProcessingIndicators.setFourthIndicator(overCvm);
        data.preProcessingIndicators.setFifthIndicator(overFloor);
        return data;
    }

    private static StepContext.Outcome initiate(ProcessingData data) {
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new InitiationStep()));
        return context.outcome();
    }

    @Test
    public void limitsTheAmountIsOverSetTheQualifiers() {
        ProcessingData under = selected(true, false, false, false);
        assertEquals(StepContext.Outcome.COMPLETED, initiate(under));
        assertFalse(under.getTerminalTransactionQualifiers().isCvmRequired());
        assertFalse(under.getTerminalTransactionQualifiers().isOnlineCryptogramRequired());

        ProcessingData over = selected(true, false, true, true);
        assertEquals(StepContext.Outcome.COMPLETED, initiate(over));
        assertTrue(over.cvmLimitExceeded && over.floorLimitExceeded);
        assertTrue(over.getTerminalTransactionQualifiers().isCvmRequired());
        assertTrue(over.getTerminalTransactionQualifiers().isOnlineCryptogramRequired());
    }

    @Test
    public void overTheContactlessLimitTheRunEndsAndWithoutPdolTheInitiationChainFails() {
        assertEquals(StepContext.Outcome.TRY_ANOTHER_INTERFACE, initiate(selected(true, true, false, false)));
        // Without PDOL the initiation chain fails there; the launching chain goes on.
        assertEquals(StepContext.Outcome.COMPLETED, initiate(selected(false, false, false, false)));
    }
}
