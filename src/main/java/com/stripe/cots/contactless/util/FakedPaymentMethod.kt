package com.stripe.cots.contactless.util

/**
 * The simulated cards that end-to-end tap-to-pay cases present.
 */
enum class FakedPaymentMethod {
    VISA,
    MASTERCARD,
    MASTERCARD_INVALID_CDA,
    AMEX_ONLINE,
    AMEX_SIGNATURE,
    AMEX_OFFLINE,
    AMEX_DECLINE,
    DISCOVER,
    INTERAC,
    INTERAC_INVALID_CDA,
    EFTPOS_COBRANDED_DOMESTIC_CHECKING,
    EFTPOS_COBRANDED_DOMESTIC_SAVING,
    EFTPOS_COBRANDED_INTERNATIONAL_MASTERCARD,
    EFTPOS_SINGLEBRANDED,
    NO_CARD,
}
