package com.s.emv;

/** Mag-stripe CVM Capability - No CVM Required (DF812C). */
public class MagStripeNoCvmRequiredTag extends MagStripeCvmCapabilityTag {
    public MagStripeNoCvmRequiredTag() {
        super(0xDF812C);
    }
}
