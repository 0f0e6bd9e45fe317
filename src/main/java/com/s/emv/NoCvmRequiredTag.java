package com.s.emv;

/** CVM Capability - No CVM Required (DF8119): the methods for amounts up to the CVM required limit. */
public class NoCvmRequiredTag extends CvmCapabilityTag {
    public NoCvmRequiredTag() {
        super(0xDF8119);
    }
}
