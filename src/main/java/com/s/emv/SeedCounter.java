package com.s.emv;

/**
 * Hands out the running numbers that the obfuscated dispatch calls take as seeds.
 */
public final class SeedCounter {

    private static int count;

    private SeedCounter() {
    }

    public static synchronized int next() {
        return count++;
    }
}
