package com.s.gw;

import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.model.CvmMethod;
import com.s.rules.ProfileRule;

import java.util.Arrays;

/**
 * Adds the reader limits (n12 amounts) that the profile does not contain yet: no contactless
 * transaction limit with or without on-device CVM (DF8124, DF8125), and a CVM required limit
 * (DF8126) of zero, so every amount asks for the selected CVM, or the highest amount for NO_CVM.
 */
public final class TransactionLimitRule implements ProfileRule {

    private final CvmMethod cvmMethod;

    public TransactionLimitRule(CvmMethod cvmMethod) {
        this.cvmMethod = cvmMethod;
    }

    @Override
    public final void apply(ProfileRegistry p) {
        add(p, 0xDF8124, true);
        add(p, 0xDF8125, true);
        add(p, 0xDF8126, cvmMethod == CvmMethod.NO_CVM);
    }

    private static void add(ProfileRegistry p, int tag, boolean highest) {
        if (!p.contains(tag)) {
            byte[] amount = new byte[6];
            if (highest) {
                Arrays.fill(amount, (byte) 0x99);
            }
            p.add(ProfileFactory.create(tag, amount));
        }
    }
}
