package com.s.emv;

import java.util.Arrays;
import java.util.List;

/** The data record of an outcome (FF8105, EMV Book C-2): the transaction's tags for authorisation and clearing. */
public class DataRecord extends TemplateData {

    /** The tags of an EMV-mode data record. */
    public static final List<Integer> RECORD_TAG_IDS = Arrays.asList(0x9F02, 0x9F03, 0x9F26, 0x5F24, 0x82, 0x50,
            0x5A, 0x5F34, 0x9F12, 0x4F, 0x9F06, 0x9F07, 0x9F36, 0x9F09, 0x9F27, 0x9F34, 0x84, 0x9F1E, 0x9F10,
            0x9F11, 0x9F6D, 0x9F24, 0x9F33, 0x9F1A, 0x9F35, 0x95, 0x57, 0x9F53, 0x5F2A, 0x9A, 0x9C, 0x9F37);

    public DataRecord() {
        super(0xFF8105);
    }

    public void addRecord(TerminalBase record) {
        put(record);
    }
}
