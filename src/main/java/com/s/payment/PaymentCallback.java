package com.s.payment;

/** Told of the payment code once it is set. */
public interface PaymentCallback {
    void onPaymentCode(PaymentCode paymentCode);
}
