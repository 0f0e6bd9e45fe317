package com.talrolio.mpos.sdk.card.apdu.error

/** An APDU response that did not end in status word 9000; statusWord holds its last two bytes. */
open class ApduError(val response: ByteArray) {
    val statusWord: Int
        get() = if (response.size < 2) 0
        else (response[response.size - 2].toInt() and 0xFF shl 8) or (response[response.size - 1].toInt() and 0xFF)
}
