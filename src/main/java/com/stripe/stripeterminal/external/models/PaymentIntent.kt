package com.stripe.stripeterminal.external.models

/**
 * A payment to collect, with the options its payment method is collected under.
 */
data class PaymentIntent(
    val paymentMethodOptions: PaymentMethodOptions? = null,
) {
    data class PaymentMethodOptions(val cardPresent: CardPresentOptions?)

    /**
     * Card-present options: partial authorization, and the converted amount of a dynamic currency conversion offer.
     */
    data class CardPresentOptions(
        val requestPartialAuthorization: CardPresentRequestPartialAuthorization? = null,
        val dynamicCurrencyConversion: DynamicCurrencyConversion? = null,
    )

    data class DynamicCurrencyConversion(val amount: Long, val currency: String)
}
