package com.s.hp;

/**
 * Tells whether a length is allowed by a format's bounds.
 */
public interface SizeRule {

    boolean allows(int length);
}
