package com.s.hp;

/**
 * Formats such as "b2:4": exactly one of the two lengths.
 */
public class ColonLengthRule implements SizeRule {

    private final int first;
    private final int second;

    public ColonLengthRule(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean allows(int length) {
        return length == first || length == second;
    }
}
