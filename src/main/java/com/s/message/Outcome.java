package com.s.message;

/**
 * The payload that a message carries.
 */
public interface Outcome {

    void trace();
}
