package com.stripe.stripeterminal.external.models

/**
 * The integration's wish for customer cancellation, where the reader leaves it open.
 */
enum class CustomerCancellation {
    ENABLE_IF_AVAILABLE,
    DISABLE_IF_AVAILABLE,
}
