package com.s.supplier;

/**
 * Supplies a byte (java.util.function has suppliers of int, long, double and boolean only).
 */
@FunctionalInterface
public interface ByteSupplier {

    byte getAsByte();
}
