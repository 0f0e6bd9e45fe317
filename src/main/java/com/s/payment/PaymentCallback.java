package com.s.payment;

/** A callback the host adds to a payment. */
public interface PaymentCallback {
}
