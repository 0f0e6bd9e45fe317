package com.stripe.stripeterminal.internal.common.log

/**
 * How an SDK command ended, as it is recorded.
 */
data class SdkResponse(
    val succeeded: Boolean,
) {
    companion object {
        fun success() = SdkResponse(true)

        fun failure() = SdkResponse(false)
    }
}
