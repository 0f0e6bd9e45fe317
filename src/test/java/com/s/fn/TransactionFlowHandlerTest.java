package com.s.fn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalOptions;
import com.s.session.SessionContext;
import com.s.transaction.CardTransaction;
import com.s.transaction.StateNames;
import com.s.transaction.TransactionData;
import com.s.util.Bytes;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.HashMap;

import org.junit.Test;

public class TransactionFlowHandlerTest {
    private final TagStore card = new TagStore(new HashMap<>());
    private final TagStore terminal = new TagStore(new HashMap<>());
    private final TagStore working = new TagStore(new HashMap<>());
    // The transaction kernel's host data, which its handlers take as the card transaction.
    private final TransactionData transaction = new TransactionData(null, null, new StateNames(null, null, null, null, null), null);

    /**
     * Sends GENERATE AC for the AC type asked, CDA selected or not, failed or not, with on-device CVM in the kernel
     * configuration and the AIP or not, and the card's CDA indicator over an AAC (9F5D) or none; the reference control
     * parameter it stores.
     */
    private int generateAc(int acType, boolean cda, boolean cdaFailed, boolean onDeviceCvm, boolean cdaOverAac) {
        working.put(ProfileFactory.create(-16777204, new byte[] {(byte) acType}));
        working.put(ProfileFactory.create(-16777197, new byte[] {(byte) (cda ? 0x80 : 0)}));
        TerminalOptions tvr = new TerminalOptions();
        if (cdaFailed) tvr.setCdaFailed();
        working.put(tvr);
        working.put(ProfileFactory.create(0xDF8107, new byte[] {0x12, 0x34}));
        terminal.put(ProfileFactory.create(0xDF811B, new byte[] {(byte) (onDeviceCvm ? 0x20 : 0)}));
        card.put(ProfileFactory.create(0x82, new byte[] {0, (byte) (onDeviceCvm ? 0x02 : 0)}));
        if (cdaOverAac) card.put(ProfileFactory.create(0x9F5D, new byte[] {0, 0x01, 0}));
        transaction.application = new CardTransaction.Application(new Address(61, "READER"), null, new Address(64, "OUTCOME"));
        TransactionFlowHandler handler = new TransactionFlowHandler(new SessionContext(new DataStores(card, terminal, working), null));
        // The message types of the kernel's messages are hidden names: no factory is registered, so sending refuses.
        assertThrows(SecurityException.class, () -> handler.handle(null, transaction, null));
        int rcp = working.get(0xDF8114).getValue().getBytes()[0] & 0xFF;
        assertEquals(Bytes.wrap(new byte[] {(byte) 0x80, (byte) 0xAE, (byte) rcp, 0, 2, 0x12, 0x34, 0}).toHex(),
                Bytes.wrap(transaction.pendingCommand.toByteArray()).toHex());
        return rcp;
    }

    @Test
    public void generateAcAsksForTheCryptogramWithCdaWhenCdaIsSelected() {
        assertEquals(0x90, generateAc(0x80, true, false, false, false));
    }

    @Test
    public void cdaIsNotAskedWithoutCdaAfterItFailedOrForAnAacUnlessTheCardSupportsIt() {
        assertEquals(0x80, generateAc(0x80, false, false, false, false));
        // After a CDA failure the type drops to an AAC only with on-device CVM in both.
        assertEquals(0x00, generateAc(0x80, true, true, true, false));
        assertEquals(0x40, generateAc(0x40, true, true, false, false));
        assertEquals(0x00, generateAc(0x00, true, false, false, false));
        assertEquals(0x10, generateAc(0x00, true, false, false, true));
    }
}
