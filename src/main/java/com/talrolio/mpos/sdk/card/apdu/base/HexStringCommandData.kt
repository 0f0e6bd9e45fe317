package com.talrolio.mpos.sdk.card.apdu.base

import com.s.ds.hexStringToBytes

/** Command data made of the hex digits, two per byte. */
class HexStringCommandData(data: String) : RequestData<String>(data) {
    override fun toByteArray(): ByteArray = data.hexStringToBytes()
}
