package com.talrolio.mpos.sdk.card.apdu.base

/** Command data made of the characters of a text (such as a file name). */
class StringCommandData(data: String) : RequestData<String>(data) {
    override fun toByteArray(): ByteArray = data.toByteArray(Charsets.US_ASCII)
}
