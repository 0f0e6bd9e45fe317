package com.s.hp;

/**
 * Formats such as "n6" or "an1-20": any length from min to max.
 */
public class PlainLengthRule implements SizeRule {

    private final int min;
    private final int max;

    public PlainLengthRule(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean allows(int length) {
        return length >= min && length <= max;
    }
}
