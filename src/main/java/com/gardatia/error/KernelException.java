package com.gardatia.error;

/** A kernel could not go on with the card's data; the message, when given, says why. */
public class KernelException extends RuntimeException {
    public KernelException() {
    }

    public KernelException(String message) {
        super(message);
    }
}
