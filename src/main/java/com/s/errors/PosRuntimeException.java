/*
 * Unchecked exception created either from a message or by wrapping another exception as its cause.
 */
package com.s.errors;

public final class PosRuntimeException extends RuntimeException {

    public PosRuntimeException(String message) {
        super(message);
    }

    public PosRuntimeException(Exception cause) {
        super(cause);
    }
}
