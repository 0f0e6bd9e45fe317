package com.stripe.stripeterminal.internal.models

/**
 * What a reader read from the presented card, as the API takes it.
 */
data class PaymentMethodData(
    val cardId: String,
)
