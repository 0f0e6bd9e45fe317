package com.gardatia.response

/** Parses the value of one template of a card response into its model. */
interface ApduResponseHandler<out Result> {
    fun handleResponse(data: ByteArray): Result
}
