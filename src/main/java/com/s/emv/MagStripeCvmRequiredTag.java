package com.s.emv;

/** Mag-stripe CVM Capability - CVM Required (DF811E). */
public class MagStripeCvmRequiredTag extends MagStripeCvmCapabilityTag {
    public MagStripeCvmRequiredTag() {
        super(0xDF811E);
    }
}
