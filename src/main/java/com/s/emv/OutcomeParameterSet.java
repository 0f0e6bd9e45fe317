package com.s.emv;

import com.s.outcome.OutcomeCvm;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.Start;

/**
 * The outcome parameter set (DF8129, eight bytes, EMV Book C-2): the status, where a restart
 * starts, and which parts (UI request, data record) come with the outcome. It starts as N/A.
 */
public class OutcomeParameterSet extends TerminalBase {

    public OutcomeParameterSet() {
        super(0xDF8129, new byte[]{(byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0xF0, 0, (byte) 0xF0, (byte) 0xFF, 0});
    }

    /** The status of byte 1, or null while it is N/A. */
    public OutcomeType getStatus() {
        switch (value[0] & 0xF0) {
            case 0x10: return OutcomeType.APPROVED;
            case 0x20: return OutcomeType.DECLINED;
            case 0x30: return OutcomeType.ONLINE_REQUEST;
            case 0x40: return OutcomeType.END_APPLICATION;
            case 0x50: return OutcomeType.SELECT_NEXT;
            case 0x60: return OutcomeType.TRY_ANOTHER_INTERFACE;
            case 0x70: return OutcomeType.TRY_AGAIN;
            default: return null;
        }
    }

    /** The CVM of byte 4, or null while it is N/A. */
    public OutcomeCvm getCvm() {
        int code = (value[3] & 0xF0) >> 4;
        return code < OutcomeCvm.values().length ? OutcomeCvm.values()[code] : null;
    }

    public void setStatus(OutcomeType status) {
        switch (status) {
            case APPROVED: value[0] = 0x10; break;
            case DECLINED: value[0] = 0x20; break;
            case ONLINE_REQUEST: value[0] = 0x30; break;
            case END_APPLICATION: value[0] = 0x40; break;
            case SELECT_NEXT: value[0] = 0x50; break;
            case TRY_ANOTHER_INTERFACE: value[0] = 0x60; break;
            default: value[0] = 0x70; break;
        }
    }

    public void setStart(Start start) {
        value[1] = (byte) (start == Start.N_A ? 0xF0 : start.ordinal() << 4);
    }

    /** Where a restart starts: setStart under the name the outcome handlers call it by. */
    public void setCryptoKind(Start start) {
        setStart(start);
    }

    private void setFlag(int bit, boolean on) {
        value[4] = (byte) (on ? value[4] | bit : value[4] & ~bit);
    }

    public void setUiRequestOnOutcomePresent(boolean present) {
        setFlag(0x80, present);
    }

    public void setUiRequestOnRestartPresent(boolean present) {
        setFlag(0x40, present);
    }

    public void setDataRecordPresent(boolean present) {
        setFlag(0x20, present);
    }

    // The CVM the outcome asks for (byte 4) and the receipt a signature needs (byte 5, b4): the CVM assessments (com/s/cvm).
    public void setCvm(com.s.outcome.OutcomeCvm cvm) {
        value[3] = (byte) (cvm.ordinal() << 4);
    }

    public void setSignatureRequired(boolean required) {
        setFlag(0x08, required);
    }

    // The field off request (byte 7): FF while N/A.
    public void setFieldOffRequest(byte holdTime) {
        value[6] = holdTime;
    }
}
