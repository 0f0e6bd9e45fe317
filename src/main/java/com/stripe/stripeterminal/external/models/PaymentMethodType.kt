package com.stripe.stripeterminal.external.models

/**
 * The kinds of payment method the reader offers in its payment-method list.
 */
enum class PaymentMethodType {
    CARD_PRESENT,
    INTERAC_PRESENT,
    WECHAT_PAY,
    AFFIRM,
}
