package com.s.data

import com.s.ds.toHex
import com.s.util.Bytes

/** A value of bytes as the kernels' data objects hold it; com.s.util.Bytes is the one kind there is. */
interface ByteValue {
    /** The bytes themselves, not a copy. */
    fun getBytes(): ByteArray

    // The names the GET PROCESSING OPTIONS step (com/s/ft PaymentStarter) calls: the bytes, and their hex digits (as it traces the
    // PDOL data; Bytes.toHex).
    fun bytes(): ByteArray = getBytes()

    fun validate(): String = getBytes().toHex()

    companion object {
        /** The bytes of hex digits, as Bytes.fromHex reads them. */
        @JvmStatic
        fun fromHex(hex: String): ByteValue = Bytes.fromHex(hex)

        /** This many zero bytes. */
        @JvmStatic
        fun of(length: Int): ByteValue = Bytes.allocate(length)
    }
}
