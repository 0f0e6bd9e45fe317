package com.s.emv;

/**
 * The POS cardholder interaction information (DF4B, three bytes) of a mobile device: what the cardholder must do on
 * the device before the payment can go on.
 */
public class InteractionInfo extends TerminalBase {
    public InteractionInfo(byte[] value, TerminalBase parent) {
        super(0xDF4B, value, parent);
    }

    /** Whether the device asks the cardholder to act (any of the bits '00030F'): the payment then ends for a second tap. */
    public boolean isSet() {
        return value.length > 2 && ((value[1] & 0x03) != 0 || (value[2] & 0x0F) != 0);
    }
}
