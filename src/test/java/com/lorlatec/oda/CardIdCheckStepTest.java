package com.lorlatec.oda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ck.OfflineDataAuthenticationData;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class CardIdCheckStepTest {
    private final ProcessingData data = new ProcessingData();
    private final OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(data, null, null, null, null,
            null, null, "A000000152", null);

    /** Runs the step over the ODA data of a card whose card id (9F5E) is 0102. */
    private StepContext.Outcome check(byte[] cardId) {
        data.business().tlvs.add(new Tlv(Dashboard.CARD_ID.Connect(), new byte[] {1, 2}));
        data.business().cardId = cardId;
        StepContext<OfflineDataAuthenticationData> context = new StepContext<>(oda, data, null, null);
        context.start(new StepChain<>().add(new CardIdCheckStep()));
        return context.outcome();
    }

    @Test
    public void withBothFlagsOffTheStepGoesOnWithoutComparing() {
        assertEquals(StepContext.Outcome.COMPLETED, check(new byte[] {9}));
        assertFalse(data.terminalVerificationResults().isFlagThird());
    }

    @Test
    public void withExtendedLoggingTheCardIdMustMatchOrOdaFails() {
        data.extendedLoggingUsed = true;
        assertEquals(StepContext.Outcome.COMPLETED, check(new byte[] {1, 2}));
        assertFalse(data.terminalVerificationResults().isFlagThird());
        assertEquals(StepContext.Outcome.FAILED, check(new byte[] {1, 3}));
        assertTrue(data.terminalVerificationResults().isFlagThird());
    }

    @Test
    public void withDataStorageTheCardsValueMustMatchTheTerminalsBeforeTheCardId() {
        data.dataStorageUsed = true;
        data.As().Connect = new byte[] {7};
        oda.cardTod = new byte[] {8};
        assertEquals(StepContext.Outcome.FAILED, check(new byte[] {1, 2}));
        assertTrue(data.terminalVerificationResults().isFlagThird());
        oda.cardTod = new byte[] {7};
        assertEquals(StepContext.Outcome.COMPLETED, check(new byte[] {1, 2}));
    }
}
