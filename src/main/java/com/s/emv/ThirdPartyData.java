package com.s.emv;

/**
 * The third party data (9F6E): country code (two bytes), unique identifier (two bytes), then a device type (two
 * bytes) when b16 of the unique identifier is clear.
 */
public class ThirdPartyData extends TerminalBase {
    public ThirdPartyData(byte[] value, TerminalBase parent) {
        super(0x9F6E, value, parent);
    }

    /** Whether it names a device type other than a card ('3030'): a device that can't be tried on another interface. */
    public boolean isPresent() {
        return value.length >= 6 && (value[2] & 0x80) == 0 && !(value[4] == 0x30 && value[5] == 0x30);
    }
}
