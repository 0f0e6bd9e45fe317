/*
 * Unchecked exception a kernel raises when card data or a kernel step fails, from a message or
 * wrapping another exception as its cause.
 */
package com.s.errors;

public class KernelException extends RuntimeException {

    public KernelException() {
    }

    public KernelException(String message) {
        super(message);
    }

    public KernelException(Throwable cause) {
        super(cause);
    }
}
