package com.sdk.bytes

/** Reads numbers written as BCD bytes. */
object ByteStrings {

    /** The BCD digits of bytes as a number with fractionDigits decimals: 00 00 00 01 23 45 with 2 gives 123.45. */
    fun toDouble(bytes: ByteArray, fractionDigits: Int): Double {
        var value = 0L
        for (byte in bytes) {
            value = value * 100 + (byte.toInt() shr 4 and 0x0F) * 10 + (byte.toInt() and 0x0F)
        }
        return value.toBigDecimal().movePointLeft(fractionDigits).toDouble()
    }
}
