package com.talrolio.mpos.sdk.card.apdu.error

/** A SELECT response that failed. */
class SelectApduError(response: ByteArray) : ApduError(response)
