package com.sdk.common

import com.s.ds.toHex

/** Data that has a byte form. */
interface ByteArrayConvertible {
    fun toByteArray(): ByteArray

    fun toHexString(): String = toByteArray().toHex()
}
