package com.s.gw;

import static org.junit.Assert.assertArrayEquals;

import com.s.emv.ProfileRegistry;
import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import org.junit.Test;

public class CvmHandlerTest {

    private static ProfileRegistry apply(CardScheme scheme) {
        return apply(scheme, CvmMethod.ONLINE_PIN);
    }

    private static ProfileRegistry apply(CardScheme scheme, CvmMethod method) {
        ProfileRegistry registry = new ProfileRegistry();
        new ProfileEntry(scheme, TransactionType.PURCHASE_WITH_CASHBACK, method).apply(registry);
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

        // The mag-stripe CVM is one code, not bits: a terminal with online PIN and signature asks for online PIN.
        ProfileRegistry both = apply(CardScheme.MASTERCARD, CvmMethod.ONLINE_PIN_AND_SIGNATURE);
        assertArrayEquals(new byte[] {0x20}, both.get(0xDF811E).getTerminal().getBytes());
    }
}
