package com.talrolio.mpos.sdk.card.apdu.base

/** Command data made of the bytes as given. */
class ByteCommandData(data: ByteArray) : RequestData<ByteArray>(data) {
    override fun toByteArray(): ByteArray = data
}
