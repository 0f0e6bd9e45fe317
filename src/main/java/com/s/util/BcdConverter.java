package com.s.util;

import com.s.ds.ByteExtensionsKt;

/**
 * Packs a six-digit decimal such as YYMMDD into three BCD bytes.
 */
public final class BcdConverter {

    private BcdConverter() {
    }

    public static byte[] toBcd(int value) {
        return ByteExtensionsKt.toBcd(value, 3);
    }
}
