package com.s.gw;

import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.model.CvmMethod;
import com.s.rules.ProfileRule;

/**
 * Adds the kernel configuration (DF811B, EMV Book C-2) when the profile does not contain it yet:
 * on-device cardholder verification is supported, and for a profile that verifies the cardholder
 * only on the device, mag-stripe mode (which cannot carry it) is not supported.
 */
public final class KernelConfigurationRule implements ProfileRule {

    private final CvmMethod cvmMethod;

    public KernelConfigurationRule(CvmMethod cvmMethod) {
        this.cvmMethod = cvmMethod;
    }

    @Override
    public final void apply(ProfileRegistry p) {
        if (!p.contains(0xDF811B)) {
            byte configuration = (byte) (cvmMethod == CvmMethod.CDCVM_ONLY ? 0xA0 : 0x20);
            p.add(ProfileFactory.create(0xDF811B, new byte[]{configuration}));
        }
    }
}
