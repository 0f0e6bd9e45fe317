package com.s.dq;

/**
 * The payment state as its holders see it.
 */
public interface PaymentStateApi {

    void setActive(boolean active);
}
