/*
 * A checked exception carrying a message and, optionally, the underlying cause.
 */
package com.sdk.errors;

public final class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
