package com.talrolio.mpos.sdk.card.apdu.error

/** A GET PROCESSING OPTIONS response that failed. */
class GetProcessingOptionsError(response: ByteArray) : ApduError(response) {
    // Command not allowed, told apart by whether the device has a display (6986 / 6984).
    fun isErrorCommandNotAllowedDisplayNotPresent(): Boolean = statusWord == 0x6986

    fun isErrorCommandNotAllowedDisplayPresent(): Boolean = statusWord == 0x6984
}
