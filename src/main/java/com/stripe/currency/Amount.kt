package com.stripe.currency

/**
 * An amount of money in the currency's smallest unit, e.g. 1250 "usd" for $12.50.
 */
data class Amount(
    val value: Long,
    val currency: String,
) {
    /** An amount in one of the known currencies, whose code is kept in lower case. */
    constructor(value: Long, currency: CurrencyCode) : this(value, currency.name.lowercase())
}
