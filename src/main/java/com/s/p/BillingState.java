package com.s.p;

/** The data object the card answered GET DATA with, as it came. */
public final class BillingState {
    private final byte[] data;

    public BillingState(byte[] data) {
        this.data = data;
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
