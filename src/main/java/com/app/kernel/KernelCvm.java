package com.app.kernel;

/**
 * CVM of the Outcome Parameter Set (EMV Book C-2, DF8129 byte 4, upper nibble).
 */
public enum KernelCvm {
    NO_CVM(0x00),
    OBTAIN_SIGNATURE(0x10),
    ONLINE_PIN(0x20),
    CONFIRMATION_CODE_VERIFIED(0x30),
    NA(0xF0);

    private final int code;

    KernelCvm(int code) {
        this.code = code;
    }

    /** The CVM whose code is the byte's upper nibble, or NA. */
    public static KernelCvm fromByte(byte value) {
        for (KernelCvm cvm : values()) {
            if (cvm.code == (value & 0xF0)) {
                return cvm;
            }
        }
        return NA;
    }
}
