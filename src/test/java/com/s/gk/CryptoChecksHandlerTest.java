package com.s.gk;

import static com.s.cvm.CvmAssessmentsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.s.error.ErrorCode;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.state.KernelState;

import org.junit.Test;

public class CryptoChecksHandlerTest {
    private static final int ARQC = 0x80;
    private static final int ARQC_WITH_CDA = 0x90;

    @Test
    public void anArqcWithItsCryptogramPassesAndTheAnswerNeedsTheRequestersMessageFactory() {
        assertNull(run(store(0x9F27, new byte[] {(byte) 0x80}, 0x9F36, new byte[2], 0x9F26, new byte[8]), ARQC));
        // A lower cryptogram than asked for (AAC) passes too.
        assertNull(run(store(0x9F27, new byte[] {0}, 0x9F36, new byte[2], 0x9F26, new byte[8]), ARQC));
    }

    @Test
    public void aMissingCounterOrCryptogramIsMissingDataAndAHigherCryptogramThanAskedIsACardDataError() {
        assertEquals(ErrorCode.CARD_DATA_MISSING, run(store(0x9F27, new byte[] {(byte) 0x80}, 0x9F26, new byte[8]), ARQC));
        // With CDA asked for, the cryptogram comes in the signed dynamic application data (9F4B).
        assertEquals(ErrorCode.CARD_DATA_MISSING, run(store(0x9F27, new byte[] {(byte) 0x80}, 0x9F36, new byte[2], 0x9F26, new byte[8]), ARQC_WITH_CDA));
        // A TC where an ARQC was asked for.
        assertEquals(ErrorCode.CARD_DATA_ERROR, run(store(0x9F27, new byte[] {0x40}, 0x9F36, new byte[2], 0x9F26, new byte[8]), ARQC));
    }

    /** Runs the checks over the card's GENERATE AC answer to this reference control parameter; gives the level-2 error. */
    private static ErrorCode run(TagStore card, int requested) {
        DataStores stores = KernelMachine.withSession(new DataStores(card, store(), store(0xDF8114, new byte[] {(byte) requested})));
        KernelState kernel = new KernelState(new KernelState.Transitions(null, null, null));
        assertThrows(SecurityException.class,
                () -> KernelMachine.machine(new CryptoChecksHandler(() -> stores), kernel).handle(KernelMachine.process()));
        return stores.session.errorIndication.getL2Error();
    }
}
