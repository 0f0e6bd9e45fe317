package com.stripe.hardware.emv

/**
 * Which card-present payment method a card read makes.
 */
enum class SourceType {
    CARD_PRESENT,
    INTERAC_PRESENT,
}
