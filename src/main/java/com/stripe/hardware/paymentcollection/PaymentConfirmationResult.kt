package com.stripe.hardware.paymentcollection

/**
 * The cardholder's answer when asked to confirm the payment.
 */
enum class PaymentConfirmationResult {
    CONFIRMED,
    DECLINED,
}
