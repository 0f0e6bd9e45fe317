package com.stripe.stripeterminal.internal.common.terminalsession

/**
 * The surcharging steps a collection can ask the reader for.
 */
enum class SurchargeOperationType {
    AMOUNT_SURCHARGE,
    SURCHARGE_NOTICE,
    SURCHARGE_CONSENT,
}
