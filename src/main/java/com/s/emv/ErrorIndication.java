package com.s.emv;

import com.app.kernel.L2Error;
import com.s.hk.ErrorHandler;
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
    public ErrorHandler getL1Error() {
        for (ErrorHandler error : ErrorHandler.values()) {
            if (error != ErrorHandler.OK && error.handle() == value[0]) {
                return error;
            }
        }
        return null;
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
