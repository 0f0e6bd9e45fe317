package com.s.gs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.error.ErrorCode;
import com.s.hk.ErrorHandler;

import org.junit.Test;

public class ReaderSessionTest {

    private static byte[] value(ProfileRegistry outcome, int tag) {
        return outcome.get(tag).getTerminal().getBytes();
    }

    @Test
    public void aCardErrorStatusEndsTheApplicationWithTheStatusWordAndTheCardsDiscretionaryData() {
        SessionContext context = new SessionContext();
        context.resetAll();
        context.getDataStore().store(ProfileFactory.create(0x9F42, new byte[]{0x09, 0x78}));

        ProfileRegistry outcome = context.session.errorOutcomeWithSw(ErrorCode.STATUS_BYTES, (short) 0x6A82);

        assertArrayEquals(new byte[]{0x40, (byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0x80, (byte) 0xF0, (byte) 0xFF, 0},
                value(outcome, 0xDF8129));
        assertEquals(0x1C, value(outcome, 0xDF8116)[0]);
        assertArrayEquals(new byte[]{(byte) 0xDF, (byte) 0x81, 0x15, 6, 0, 0x03, 0, 0x6A, (byte) 0x82, 0x1C,
                (byte) 0x9F, 0x42, 2, 0x09, 0x78}, value(outcome, 0xFF8106));
        assertSame(outcome.get(0xDF8129), context.getOutcomeStore().find(0xDF8129));
    }

    @Test
    public void aTransmissionErrorAsksToTryAgainFromStartBAndNoMatchSelectsTheNextFromStartC() {
        SessionContext context = new SessionContext();
        context.resetAll();

        ProfileRegistry tryAgain = context.session.tryAgainOutcome(ErrorHandler.TRANSMISSION_ERROR);
        assertArrayEquals(new byte[]{0x40, 0x10}, java.util.Arrays.copyOf(value(tryAgain, 0xDF8129), 2));
        assertEquals(0x40, value(tryAgain, 0xDF8129)[4]);
        assertEquals(0x02, context.session.errorIndication.getTerminal().get(0));
        assertArrayEquals(new byte[]{0x21, 0x02}, java.util.Arrays.copyOf(value(tryAgain, 0xDF8116), 2));

        context.resetAll();
        ProfileRegistry selectNext = context.session.selectNextOutcome(ErrorCode.CARD_DATA_MISSING);
        assertArrayEquals(new byte[]{0x50, 0x20}, java.util.Arrays.copyOf(value(selectNext, 0xDF8129), 2));
        assertEquals(0x01, context.session.errorIndication.getTerminal().get(1));
    }

    @Test
    public void theDataRecordTakesEachTagFromTheOutcomeStoreFirstThenAuxiliaryThenData() {
        SessionContext context = new SessionContext();
        context.resetAll();
        context.getDataStore().store(ProfileFactory.create(0x9F02, new byte[]{1}));
        context.getDataStore().store(ProfileFactory.create(0x9C, new byte[]{1}));
        context.getAuxiliaryStore().store(ProfileFactory.create(0x9C, new byte[]{2}));
        context.getAuxiliaryStore().store(ProfileFactory.create(0x95, new byte[]{2}));
        context.getOutcomeStore().store(ProfileFactory.create(0x95, new byte[]{3}));

        context.session.fillDataRecord();

        assertEquals(0x20, context.session.outcomeParameterSet.getTerminal().get(4));
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x02, 1, 1, (byte) 0x95, 1, 3, (byte) 0x9C, 1, 2},
                context.session.dataRecord.getTerminal().getBytes());
    }

    @Test
    public void releasingTheContextEmptiesTheStoresAndZeroesTheOutcomeData() {
        SessionContext context = new SessionContext();
        context.resetAll();
        context.getDataStore().store(ProfileFactory.create(0x5A, new byte[]{0x54, 0x13}));
        context.session.errorOutcomeWithSw(ErrorCode.STATUS_BYTES, (short) 0x6A82);

        context.release();

        assertEquals(null, context.getDataStore().find(0x5A));
        assertArrayEquals(new byte[6], context.session.errorIndication.getTerminal().getBytes());
    }
}
