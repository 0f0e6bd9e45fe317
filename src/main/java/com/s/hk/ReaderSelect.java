package com.s.hk;

/**
 * Status of the Outcome Parameter Set (EMV Book C-2, DF8129 byte 1, upper nibble).
 */
public enum ReaderSelect {
    APPROVED(0x10),
    DECLINED(0x20),
    ONLINE_REQUEST(0x30),
    END_APPLICATION(0x40),
    SELECT_NEXT(0x50),
    TRY_ANOTHER_INTERFACE(0x60),
    TRY_AGAIN(0x70),
    NA(0xF0);

    private final int code;

    ReaderSelect(int code) {
        this.code = code;
    }

    /** The status whose code is the byte's upper nibble, or NA. */
    public static ReaderSelect fromByte(byte value) {
        for (ReaderSelect status : values()) {
            if (status.code == (value & 0xF0)) {
                return status;
            }
        }
        return NA;
    }
}
