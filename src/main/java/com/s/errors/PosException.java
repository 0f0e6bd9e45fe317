/*
 * Checked exception with the usual constructors, plus a static helper that returns runtime free
 * memory from a cache shared by all callers.
 */
package com.s.errors;

public final class PosException extends Exception {

    public static int cachedFreeMemory;
    public static int readCount;

    public PosException() {
    }

    public PosException(String message) {
        super(message);
    }

    public PosException(String message, Throwable cause) {
        super(message, cause);
    }

    // Refreshes the cached free-memory value only once every 8060384 calls.
    public static int readFreeMemory() {
        // The first call, with ticks 0, always takes a fresh reading, and the long result is
        // narrowed to int.
        int ticks = readCount++;
        if (0 == ticks % 8060384) {
            return (cachedFreeMemory = (int) Runtime.getRuntime().freeMemory());
        } else {
            return cachedFreeMemory;
        }
    }
}
