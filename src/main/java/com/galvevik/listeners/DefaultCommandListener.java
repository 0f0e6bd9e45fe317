package com.galvevik.listeners;

import com.s.du.ApduErrorHandler;

/** The check of a command that takes every answer the card completes with 9000. */
public final class DefaultCommandListener implements ApduErrorHandler<byte[]> {
    @Override
    public final boolean validate(byte[] response) {
        return true;
    }
}
