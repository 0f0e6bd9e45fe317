package com.talrolio.mpos.sdk.card.apdu.base

import com.common.builders.ByteArrayBuilder
import com.common.extensions.toBytes
import com.common.serialization.ByteArrayConvertible

open class ApduRequest<out Data>(
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
) : ByteArrayConvertible {

    /**
     * Bytes are written in the order header, data length as one byte, data, then expected response
     * length.
     */
    override fun toByteArray(): ByteArray =
        requestData?.toByteArray().let { data ->
            ByteArrayBuilder()
                .appendBytes(commandHeader.toByteArray())
                .appendByte(data?.size?.toByte())
                .appendBytes(data)
                .appendBytes(expectedResponseLength?.toBytes())
                .build()
        }

    override fun toString() = toHexString()
}
