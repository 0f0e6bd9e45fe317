package com.talrolio.mpos.sdk.card.apdu.error

/** A READ RECORD response that failed. */
class ReadRecordError(response: ByteArray) : ApduError(response)
