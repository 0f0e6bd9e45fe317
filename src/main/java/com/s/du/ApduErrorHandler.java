package com.s.du;

/** Tells whether a value (for instance the bytes of a card response) is acceptable. */
public interface ApduErrorHandler<T> {
    boolean validate(T value);
}
