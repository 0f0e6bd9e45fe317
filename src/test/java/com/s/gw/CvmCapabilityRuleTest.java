package com.s.gw;

import static org.junit.Assert.assertArrayEquals;

import com.s.emv.ProfileRegistry;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import org.junit.Test;

public class CvmCapabilityRuleTest {

    @Test
    public void purchaseWithOnlinePinAsksNoCvmUpToTheLimit() {
        ProfileRegistry registry = new ProfileRegistry();
        new CvmCapabilityRule(CvmMethod.ONLINE_PIN, TransactionType.PURCHASE).apply(registry);
        assertArrayEquals(new byte[] {0x40}, registry.get(0xDF8118).getTerminal().getBytes());
        assertArrayEquals(new byte[] {0x08}, registry.get(0xDF8119).getTerminal().getBytes());
    }
}
