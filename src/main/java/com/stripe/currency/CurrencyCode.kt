package com.stripe.currency

/**
 * The currencies amounts are given in, by their ISO 4217 code.
 */
enum class CurrencyCode {
    USD,
}
