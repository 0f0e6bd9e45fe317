package com.s.emv;

import java.util.Arrays;
import java.util.List;

/** The discretionary data of an outcome (FF8106, EMV Book C-2): the error indication and the tags of TAG_IDS. */
public class DiscretionaryData extends TemplateData {

    /** The tags copied from the kernel's data when present. */
    public static final List<Integer> TAG_IDS = Arrays.asList(0x9F5D, 0x9F42, 0xDF8104, 0xDF8105, 0xDF8102,
            0xDF810B, 0xDF810E, 0xDF810F, 0x9F6E, 0xFF8101);

    public DiscretionaryData() {
        super(0xFF8106);
    }

    public void setSessionData(ErrorIndication errorIndication) {
        put(errorIndication);
    }

    public void addTag(TerminalBase tag) {
        put(tag);
    }

    /** The error indication it carries, or null. */
    public ErrorIndication getSessionData() {
        for (TerminalBase child : getChildren()) {
            if (child instanceof ErrorIndication) {
                return (ErrorIndication) child;
            }
        }
        return null;
    }
}
