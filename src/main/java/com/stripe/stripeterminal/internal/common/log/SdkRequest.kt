package com.stripe.stripeterminal.internal.common.log

/**
 * The SDK command that an operation runs, as it is recorded.
 */
data class SdkRequest(
    val command: String,
) {
    companion object {
        fun activateGiftCard() = SdkRequest("activateGiftCard")
    }
}
