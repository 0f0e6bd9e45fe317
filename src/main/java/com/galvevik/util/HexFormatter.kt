package com.galvevik.util

import com.s.ds.toHex

/** Formats bytes as upper-case hex. */
object HexFormatter {
    @JvmStatic
    fun format(bytes: ByteArray): String = bytes.toHex()
}
