package com.sdk.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.dp.ByteInfo;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CvmStepTest {

    /** Runs CvmStep on the card's CPR first byte and the terminal's TTQ first byte; null CPR when cpr is negative. */
    private static StepContext<Object> run(ProcessingData data, int cpr, int ttq) {
        if (cpr >= 0) {
            data.setCardProcessingRequirements(new CardProcessingRequirements(new byte[] {(byte) cpr, 0}));
        }
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(Arrays.asList(new ByteInfo((byte) ttq))));
        ReaderConfiguration config = new ReaderConfiguration(
                new TerminalConfiguration(new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), Collections.emptyList());
        StepContext<Object> context = new StepContext<>(null, data, config, null);
        context.start(new StepChain<>().add(new CvmStep()));
        return context;
    }

    @Test
    public void cvmSelectionChoosesTheMethodCardAndTerminalShare() {
        // Online PIN required by the card (CPR b8) and supported by the terminal (TTQ b3)
        ProcessingData pin = new ProcessingData();
        assertEquals(StepContext.Outcome.COMPLETED, run(pin, 0x80, 0x04).outcome());
        assertEquals(CardholderVerificationMethod.ONLINE_PIN, pin.outcomeParameters.getCvm());
        assertTrue(pin.cvmResults().firstIndex.isSet(ByteInfo.Bit.THIRD));
        // Signature required by the card (CPR b7) and supported by the terminal (TTQ b2)
        ProcessingData signature = new ProcessingData();
        run(signature, 0x40, 0x02);
        assertEquals(CardholderVerificationMethod.SIGNATURE, signature.outcomeParameters.getCvm());
    }

    @Test
    public void noSupportedMethodLeavesTheOutcomeUnset() {
        // Online PIN asked for but the terminal has no PIN and no signature fallback is allowed
        ProcessingData data = new ProcessingData();
        assertEquals(StepContext.Outcome.COMPLETED, run(data, 0x80, 0x00).outcome());
        assertNull(data.outcomeParameters);
        // Without the card's processing requirements the run ends with code 0
        StepContext<Object> missing = run(new ProcessingData(), -1, 0x04);
        assertEquals(StepContext.Outcome.TERMINATED, missing.outcome());
        assertEquals(0, missing.outcomeCode());
    }
}
