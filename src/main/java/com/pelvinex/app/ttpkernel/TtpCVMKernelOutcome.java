package com.pelvinex.app.ttpkernel;

/** The cardholder verification the kernel chose, with the value it reports under tag DF03. */
public enum TtpCVMKernelOutcome {
    CVM_NOT_REQUIRED((byte) 0),
    SIGNATURE((byte) 1),
    ONLINE_PIN((byte) 2),
    CVM_DECLINED((byte) 3);

    private final byte value;

    TtpCVMKernelOutcome(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
