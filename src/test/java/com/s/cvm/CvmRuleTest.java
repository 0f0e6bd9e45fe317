package com.s.cvm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.emv.DeviceStatus;
import com.zaldanix.data.DataStores;

import org.junit.Test;

public class CvmRuleTest {

    /** A purchase of 100.00 USD at a terminal that supports signature and no CVM (not online PIN); amount X is 50.00. */
    private static CvmRule rule(int code, int condition) {
        return rule(code, condition, new byte[] {0, 0, 0, 1, 0, 0});
    }

    private static CvmRule rule(int code, int condition, byte[] amount) {
        byte[] cvmList = {0, 0, 0x13, (byte) 0x88, 0, 0, 0, 0, (byte) code, (byte) condition};
        DataStores stores = new DataStores(CvmAssessmentsTest.store(0x8E, cvmList, 0x9F42, new byte[] {0x08, 0x40}),
                CvmAssessmentsTest.store(0x9C, new byte[] {0x00}, 0x9F02, amount, 0x5F2A, new byte[] {0x08, 0x40}),
                CvmAssessmentsTest.store(0x9F33, new byte[] {(byte) 0xE0, 0x28, (byte) 0xC8}));
        return new CvmRule(((DeviceStatus) stores.cardStore().get(0x8E)).nextRule(), stores);
    }

    @Test
    public void aRuleAppliesWhenItsConditionHoldsAndTheTerminalSupportsItsMethod() {
        CvmRule signature = rule(0x5E, 0x03);
        assertTrue(signature.isCvmApplicable());
        assertTrue(signature.isSignatureOnly() && signature.requiresCvm());

        // Online PIN is not among the terminal's methods: the rule neither applies nor asks for a CVM.
        CvmRule onlinePin = rule(0x42, 0x03);
        assertFalse(onlinePin.isCvmApplicable());
        assertFalse(onlinePin.requiresCvm());
        assertFalse(rule(0x42, 0x00).requiresCvm());

        // Amount conditions compare the amount (BCD) with amount X (binary) in the same currency.
        assertFalse(rule(0x1F, 0x06).isCvmApplicable());
        assertTrue(rule(0x1F, 0x07).isCvmApplicable());
        // An amount past 21,474,836.47 (30,000,000.00 here) is still compared.
        assertTrue(rule(0x1F, 0x07, new byte[] {0, 0x30, 0, 0, 0, 0}).isCvmApplicable());
        // Cash-only and cashback-only conditions don't hold for a purchase.
        assertFalse(rule(0x1E, 0x04).isCvmApplicable());
        assertFalse(rule(0x1E, 0x05).isCvmApplicable());
    }
}
