package com.pelvinex.app.ttpkernel;

/** The kernel's version, reported under tag DF02. */
final class Version {
    private static final byte[] VERSION = {0x01, 0x00, 0x00};

    static byte[] getVersion() {
        return VERSION.clone();
    }
}
