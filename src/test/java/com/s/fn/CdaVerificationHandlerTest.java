package com.s.fn;

import static com.s.fn.CdaCard.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.addressing.Address;
import com.s.crypto.RsaDecryptor;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalOptions;
import com.s.error.ErrorCode;
import com.s.gk.KernelMachine;
import com.s.session.SessionContext;
import com.s.transaction.CardTransaction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CdaVerificationHandlerTest {
    private final CdaCard card = new CdaCard();
    private final List<String> next = new ArrayList<>();
    private TerminalOptions tvr;
    private boolean relayResistance;

    /** Runs the handler in its kernel state over the card's answer; the next handler notes that it ran. */
    private void run() {
        tvr = new TerminalOptions();
        tvr.getTerminal().getBytes()[4] = (byte) (relayResistance ? 0x02 : 0);
        card.stores.workingStore().put(tvr);
        CardTransaction transaction = new CardTransaction();
        transaction.application = new CardTransaction.Application(new Address(61, "REQUESTER"), null, new Address(64, "OUTCOME"));
        CdaVerificationHandler handler = new CdaVerificationHandler(new SessionContext(card.stores, null), transaction,
                new RsaDecryptor(), card.crypto, (message, host, callback) -> next.add("next"));
        KernelMachine.machine(handler, transaction).handle(KernelMachine.process());
    }

    /** CAM failed: the CDA failed bit is set and the outcome is built, then refused without its message factory (hidden names). */
    private void assertCamFailed() {
        assertThrows(SecurityException.class, this::run);
        assertTrue(tvr.isCdaFailed());
        assertEquals(ErrorCode.CAM_FAILED, card.stores.session.errorIndication.getL2Error());
        assertEquals(List.of(), next);
    }

    @Test
    public void aCardWhoseKeysAndSignedDataVerifyGoesOnWithTheCryptogramItSigned() throws Exception {
        card.answer(false);
        run();
        assertEquals(List.of("next"), next);
        assertFalse(tvr.isCdaFailed());
        assertArrayEquals(bytes(CdaCard.CRYPTOGRAM), card.stores.cardStore().get(0x9F26).getValue().toByteArray());
    }

    @Test
    public void afterRelayResistanceTheSignedDataMustHoldTheExchangedRelayResistanceData() throws Exception {
        card.answer(relayResistance = true);
        run();
        assertEquals(List.of("next"), next);
        next.clear();
        card.stores.cardStore().put(ProfileFactory.create(0xDF8305, bytes("0013")));
        assertCamFailed();
    }

    @Test
    public void noCaKeyARevokedIssuerKeyOrSignedDataOfOtherTransactionDataFailCam() throws Exception {
        card.answer(false);
        card.stores.cardStore().put(ProfileFactory.create(0x8F, new byte[] {9}));
        assertCamFailed();
        card.stores.cardStore().put(ProfileFactory.create(0x8F, new byte[] {5}));
        card.revoked = true;
        assertCamFailed();
        card.revoked = false;
        card.stores.workingStore().put(ProfileFactory.create(0xDF8107, bytes("000000001000")));
        assertCamFailed();
    }
}
