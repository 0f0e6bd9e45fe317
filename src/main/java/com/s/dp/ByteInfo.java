package com.s.dp;

/**
 * One byte of an EMV bitmap (TVR, TTQ, CPR and the like) whose bits are read and written by
 * number, FIRST being the lowest bit and EIGHTH the highest.
 */
public class ByteInfo {

    public enum Bit {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH;

        int mask() {
            return 1 << ordinal();
        }
    }

    private byte value;

    public ByteInfo(byte value) {
        this.value = value;
    }

    public ByteInfo() {
        this((byte) 0);
    }

    /** The default-argument form Java callers use: mask bit 1 leaves the value at 0. */
    public ByteInfo(Byte value, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (byte) 0 : value);
    }

    /** Bits from the lowest (index 0) up; missing ones are clear. */
    public ByteInfo(boolean[] bits) {
        this((byte) com.s.ds.ByteExtensionsKt.toInt(bits));
    }

    public final void reset() {
        value = 0;
    }

    public final byte[] toByteArray() {
        return new byte[]{value};
    }

    public final byte getValue() {
        return value;
    }

    public final boolean isSet(Bit bit) {
        return (value & bit.mask()) != 0;
    }

    public final void set(Bit bit, boolean on) {
        value = (byte) (on ? value | bit.mask() : value & ~bit.mask());
    }

    public final ByteInfo copy() {
        return new ByteInfo(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteInfo && ((ByteInfo) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.format("%02X", value & 0xFF);
    }
}
