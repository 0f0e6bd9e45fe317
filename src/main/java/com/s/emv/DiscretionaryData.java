package com.s.emv;

/**
 * Discretionary Data (FF8106, EMV Book C-2): the template sent with an outcome, which carries the
 * session's Error Indication.
 */
public class DiscretionaryData extends TerminalBase {

    private ErrorIndication sessionData;

    public DiscretionaryData() {
        super(0xFF8106, new byte[0]);
    }

    public ErrorIndication getSessionData() {
        return sessionData;
    }

    public void setSessionData(ErrorIndication sessionData) {
        this.sessionData = sessionData;
    }
}
