package com.s.gq;

import static com.s.cvm.CvmAssessmentsTest.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.gs.SessionContext;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.Arrays;
import java.util.Optional;

import org.junit.Test;

public class ChecksTest {
    private static final byte[] LIMIT = {0, 0, 0, 0, 0x50, 0};

    /** The kernel's data: a card with PAN, expiry date and CDOL1, this amount (null: none) and a reader contactless limit of 50.00. */
    private static TransactionData data(byte[] amount, boolean unpredictableNumber) {
        TagStore card = store(0x5A, new byte[] {0x54, 0x13}, 0x5F24, new byte[] {0x30, 0x12, 0x31}, 0x8C, new byte[] {(byte) 0x9F, 0x02, 6});
        TagStore terminal = amount == null ? store() : store(0x9F02, amount);
        TagStore working = unpredictableNumber ? store(0x9F37, new byte[4], 0xFF000002, LIMIT) : store(0xFF000002, LIMIT);
        DataStores stores = new DataStores(card, terminal, working);
        SessionContext session = new SessionContext();
        session.resetAll();
        stores.session = session.session;
        TransactionData data = new TransactionData(null, null, null, null);
        data.stores = stores;
        return data;
    }

    private static byte[] outcome(Optional<?> result, int tag) {
        return ((ProfileRegistry) result.get()).get(tag).getTerminal().getBytes();
    }

    @Test
    public void anAmountOverTheReaderContactlessLimitSelectsTheNextApplicationFromStartC() {
        TransactionData over = data(new byte[] {0, 0, 0, 0, 0x50, 1}, true);
        assertArrayEquals(new byte[] {0x50, 0x20}, Arrays.copyOf(outcome((Optional<?>) new ResponseCheck(over).performAssessment(), 0xDF8129), 2));
        assertEquals(0x05, over.getContext().session.errorIndication.getTerminal().get(1));
        // An amount at the limit passes.
        assertFalse(((Optional<?>) new ResponseCheck(data(LIMIT, true)).performAssessment()).isPresent());
    }

    @Test
    public void missingAmountTerminalOrCardDataEndTheApplicationWithTheirErrors() {
        TransactionData noAmount = data(null, true);
        assertEquals(0x40, outcome((Optional<?>) new AmountCheck(noAmount).performAssessment(), 0xDF8129)[0]);
        assertEquals(0x03, noAmount.getContext().session.errorIndication.getTerminal().get(2));

        TransactionData noNumber = data(LIMIT, false);
        assertEquals(0x40, outcome((Optional<?>) new TerminalCheck(noNumber).performAssessment(), 0xDF8129)[0]);
        assertEquals(0x0F, noNumber.getContext().session.errorIndication.getTerminal().get(1));

        TransactionData complete = data(LIMIT, true);
        assertFalse(((Optional<?>) new AmountCheck(complete).performAssessment()).isPresent());
        assertFalse(((Optional<?>) new TerminalCheck(complete).performAssessment()).isPresent());
        assertFalse(((Optional<?>) new RecordCheck(complete).performAssessment()).isPresent());
        complete.getContext().cardStore().put(0x8C, null);
        new RecordCheck(complete).performAssessment();
        assertEquals(0x01, complete.getContext().session.errorIndication.getTerminal().get(1));
    }

    @Test
    public void withCdaSelectedAnSdaTagListOtherThanTheAipIsACardDataError() {
        TransactionData cda = data(LIMIT, true);
        cda.getContext().workingStore().put(ProfileFactory.create(0xFF000013, new byte[] {(byte) 0x80}));
        cda.getContext().cardStore().put(ProfileFactory.create(0x9F4A, new byte[] {(byte) 0x82}));
        assertFalse(((Optional<?>) new CardDataCheck(cda).performAssessment()).isPresent());
        cda.getContext().cardStore().put(ProfileFactory.create(0x9F4A, new byte[] {(byte) 0x82, (byte) 0x8C}));
        assertEquals(0x40, outcome((Optional<?>) new CardDataCheck(cda).performAssessment(), 0xDF8129)[0]);
        assertEquals(0x06, cda.getContext().session.errorIndication.getTerminal().get(1));
    }
}
