package com.s.mode;

/**
 * Where padding goes: zeros on the left, FF bytes on the right, or zeros on the right.
 */
public enum PadMode {
    LEFT,
    RIGHT_ONES,
    RIGHT
}
