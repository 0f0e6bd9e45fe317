package com.s.emv;

import com.s.data.ByteValue;
import com.s.hk.MessageIdentifier;
import com.s.outcome.UiStatus;
import com.s.util.Bytes;

/**
 * The user interface request data (DF8116, 22 bytes, EMV Book C-2): the message, the reader
 * status, the hold time, the language preference, and a value with its qualifier and currency.
 */
public class UserInterfaceRequest extends TerminalBase {

    public UserInterfaceRequest() {
        super(0xDF8116, new byte[22]);
        value[0] = (byte) 0xFF;
        value[1] = (byte) 0xFF;
    }

    public void setMessage(MessageIdentifier message) {
        value[0] = message.getCode();
    }

    public void setUiStatus(UiStatus status) {
        value[1] = status.getCode();
    }

    /** The reader status: setUiStatus under the name the outcome handlers call it by. */
    public void setStatus(UiStatus status) {
        setUiStatus(status);
    }

    /** The hold time (n6, in units of 100 ms). */
    public void setValue(Bytes holdTime) {
        setHoldTime(holdTime);
    }

    /** The hold time (n6, in units of 100 ms). */
    public void setHoldTime(ByteValue holdTime) {
        System.arraycopy(holdTime.getBytes(), 0, value, 2, 3);
    }

    /** The language preference (bytes 6 to 13, an 2-8, padded with zeros). */
    public Bytes getLanguagePreference() {
        return Bytes.wrap(java.util.Arrays.copyOfRange(value, 5, 13));
    }

    /** Sets the language preference, at most eight bytes, the rest padded with zeros. */
    public void setLanguagePreference(Bytes language) {
        java.util.Arrays.fill(value, 5, 13, (byte) 0);
        System.arraycopy(language.getBytes(), 0, value, 5, Math.min(8, language.length()));
    }
}
