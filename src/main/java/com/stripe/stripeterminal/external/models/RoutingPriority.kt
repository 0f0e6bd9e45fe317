package com.stripe.stripeterminal.external.models

/**
 * Which network a co-branded card's payment is routed through first.
 */
enum class RoutingPriority {
    DOMESTIC,
    INTERNATIONAL,
}
