package com.s.emv;

/** CVM Capability - CVM Required (DF8118): the methods for amounts above the CVM required limit. */
public class CvmRequiredTag extends CvmCapabilityTag {
    public CvmRequiredTag() {
        super(0xDF8118);
    }
}
