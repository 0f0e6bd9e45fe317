package com.s.gw;

import static org.junit.Assert.assertArrayEquals;

import com.s.emv.ProfileRegistry;
import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import org.junit.Test;

public class CvmHandlerTest {

    private static ProfileRegistry apply(CardScheme scheme) {
        ProfileRegistry registry = new ProfileRegistry();
        new ProfileEntry(scheme, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN).apply(registry);
        return registry;
    }

    @Test
    public void onlyMastercardGetsTheMethodsMagStripeCvm() {
        ProfileRegistry mastercard = apply(CardScheme.MASTERCARD);
        assertArrayEquals(new byte[] {0x20}, mastercard.get(0xDF811E).getTerminal().getBytes());
        assertArrayEquals(new byte[] {0x20}, mastercard.get(0xDF812C).getTerminal().getBytes());

        ProfileRegistry maestro = apply(CardScheme.MAESTRO);
        assertArrayEquals(new byte[] {0x00}, maestro.get(0xDF811E).getTerminal().getBytes());
        assertArrayEquals(new byte[] {0x00}, maestro.get(0xDF812C).getTerminal().getBytes());
    }
}
