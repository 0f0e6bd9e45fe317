package com.stripe.stripeterminal.internal.common.enum_

/**
 * Whether a reader lets the customer cancel a collection: never, always, or as the integration asks.
 */
enum class AllowCustomerCancellation {
    NEVER,
    ALWAYS,
    TOGGLEABLE,
}
