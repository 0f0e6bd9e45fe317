package com.stripe.cots.contactless.util

/**
 * What an end-to-end tap-to-pay case exercises.
 */
enum class TtpEndToEndTestType {
    PAYMENT,
    REFUND,
    SAVE,
}
