package com.s.emv;

import com.s.error.ErrorCode;
import com.s.hk.ErrorHandler;
import com.s.hk.MessageIdentifier;
import com.s.hk.ResponseCode;

/**
 * The error indication (DF8115, six bytes, EMV Book C-2): the level-1, level-2 and level-3 errors,
 * the card's status word and the message to show on the error.
 */
public class ErrorIndication extends TerminalBase {

    public ErrorIndication() {
        super(0xDF8115, new byte[]{0, 0, 0, 0, 0, (byte) 0xFF});
    }

    public void setErrorHandler(ErrorHandler l1) {
        value[0] = l1.handle();
    }

    public void setErrorKind(ErrorCode l2) {
        value[1] = l2.getCode();
    }

    public void setErrorCode(ResponseCode l3) {
        value[2] = l3.getCode();
    }

    public void setSwStatus(short sw) {
        value[3] = (byte) (sw >> 8);
        value[4] = (byte) sw;
    }

    public void setMessageOnError(MessageIdentifier message) {
        value[5] = message.getCode();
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
    public ErrorCode getL2Error() {
        for (ErrorCode error : ErrorCode.values()) {
            if (error != ErrorCode.OK && error.getCode() == value[1]) {
                return error;
            }
        }
        return null;
    }

    /** The level 3 error; OK when there is none. */
    public ResponseCode getL3Error() {
        return ResponseCode.fromCode(value[2]);
    }
}
