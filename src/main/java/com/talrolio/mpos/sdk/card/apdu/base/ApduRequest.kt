/*
 * Builds an APDU command as bytes in a fixed order: the header, then a length byte and the data
 * when present, then the expected response length when given.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.support.bytes.ByteArrayBuilder
import com.s.ds.toBytes
import com.sdk.common.ByteArrayConvertible

open class ApduRequest<out Data>(
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
) : ByteArrayConvertible {

    /**
     * With three data bytes, the length byte is 0x03 and sits between the header and those bytes.
     */
    override fun toByteArray(): ByteArray =
        requestData?.toByteArray().let { data ->
            ByteArrayBuilder()
                .append(commandHeader.toByteArray())
                .append(data?.size?.toByte())
                .append(data)
                .append(expectedResponseLength?.toBytes())
                .toByteArray()
        }

    override fun toString() = toHexString()
}
