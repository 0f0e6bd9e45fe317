/*
 * Splits a normalized track byte string at the first 0x0D byte into the leading digits and a
 * lazily built ExpiryDate parsed from the digits that follow.
 */
package com.s.dw

import com.sdk.common.Clearable
import com.s.dr.TlvParser
import com.sdk.util.ObjectFormatter
import com.sdk.util.DigitUtils
import com.s.ds.LazyFactory

// Digits before the separator, followed by the expiry date.
class TrackData(bytes: ByteArray?) : Clearable {

    internal val separator: Byte = 0x0D

    /**
     * A null input becomes an empty array, so the lazy values below find no separator.
     */
    internal val data: ByteArray =
        bytes?.let {
            DigitUtils.normalize(it)
        } ?: byteArrayOf()

    internal val expiryLength: Int = 2
    internal val valueOffset: Int = 3

    /**
     * Bytes are copied up to, but not including, the first separator; with no separator the result
     * is empty rather than the whole data.
     */
    private val trackOne: Lazy<ByteArray> = LazyFactory.createLazy {
        val index = data.indexOf(separator)

        if (index >= 0) {
            data.copyOfRange(0, index)
        } else {
            byteArrayOf()
        }
    }

    /**
     * With no separator, indexOf gives -1, so start is 0 and no date is built. For a separator at
     * index 16, start is 17, the year is parsed with positions 17 and 18, and the month with 19
     * and 20.
     */
    val expiry: Lazy<ExpiryDate?> = LazyFactory.createLazy {
        val start = data.indexOf(separator) + 1

        if (start <= 0) return@createLazy null

        ExpiryDate(
            year = DigitUtils.parseDigits(
                data,
                start,
                start + 1,
            ),
            month = DigitUtils.parseDigits(
                data,
                expiryLength + start,
                start + valueOffset,
            ),
        )
    }


    override fun toString(): String =
        ObjectFormatter.format(this)

    /**
     * Calling trackOneBytes() first forces the cached copy into existence and wipes it, which is
     * the array pan() returns, before data itself is wiped.
     */
    override fun clear() {
        TlvParser.wipe(trackOneBytes())
        TlvParser.wipe(data)
    }


    fun trackOneBytes(): ByteArray {
        return trackOne.value
    }

    /** The PAN digits: the part before the separator. */
    fun pan(): ByteArray = trackOneBytes()
}
