package com.s.emv;

import com.app.kernel.L1Error;
import com.app.kernel.L2Error;
import com.s.hk.ResponseCode;

/**
 * Error Indication (DF8115, EMV Book C-2): the level 1, 2 and 3 errors of a transaction, the
 * card's status word and the message on error, in six bytes.
 */
public class ErrorIndication extends TerminalBase {

    public ErrorIndication() {
        this(new byte[6]);
    }

    public ErrorIndication(byte[] value) {
        super(0xDF8115, value);
    }

    /** The level 1 error, or null when there is none. */
    public L1Error getL1Error() {
        return L1Error.fromCode(value[0]);
    }

    /** The level 2 error, or null when there is none. */
    public L2Error getL2Error() {
        return L2Error.fromCode(value[1]);
    }

    /** The level 3 error; OK when there is none. */
    public ResponseCode getL3Error() {
        return ResponseCode.fromCode(value[2]);
    }
}
