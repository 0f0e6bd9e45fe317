/*
 * Reads fixed fields out of one 10-byte record, copying each slice lazily: bytes 0 to 3 are head,
 * 4 is flag, 5 is kind, 6 and 7 are payload, and 8 onward is tail.
 */
package com.s.packet

import com.s.ds.wipe
import com.s.ds.LazyFactory

class Record(val data: ByteArray) : com.sdk.common.Clearable {
    private val flagIndex = 4
    private val kindIndex = 5
    private val payloadStart = 6
    private val payloadEnd = 8

    private val headLazy = LazyFactory.createLazy { data.copyOfRange(0, flagIndex) }
    private val flagLazy = LazyFactory.createLazy { data[flagIndex] }
    val kindLazy = LazyFactory.createLazy { data[kindIndex] }
    private val payloadLazy = LazyFactory.createLazy { data.copyOfRange(payloadStart, payloadEnd) }
    private val tailLazy = LazyFactory.createLazy { data.copyOfRange(payloadEnd, data.size) }

    val head: ByteArray get() = headLazy.value
    val tail: ByteArray get() = tailLazy.value
    val payload: ByteArray get() = payloadLazy.value
    val flag: Byte get() = flagLazy.value

    /**
     * The derived arrays are separate copies of data, so each one has to be wiped on its own.
     */
    override fun clear() {
        data.wipe()
        head.wipe()
        payload.wipe()
        tail.wipe()
    }
}
