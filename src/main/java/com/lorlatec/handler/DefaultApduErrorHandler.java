package com.lorlatec.handler;

import com.s.du.ApduErrorHandler;

/** Accepts an AFL: one or more entries of four bytes each. */
public final class DefaultApduErrorHandler implements ApduErrorHandler<byte[]> {
    @Override
    public boolean validate(byte[] value) {
        return value.length > 0 && value.length % 4 == 0;
    }
}
