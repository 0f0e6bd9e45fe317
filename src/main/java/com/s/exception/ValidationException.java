package com.s.exception;

/**
 * Thrown when a value (for instance a date) fails validation.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
