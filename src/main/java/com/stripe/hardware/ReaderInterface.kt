package com.stripe.hardware

/**
 * The ways the reader can take a card.
 */
enum class ReaderInterface {
    MAGSTRIPE,
}
