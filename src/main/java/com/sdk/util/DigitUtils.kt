package com.sdk.util

/** Decimal digits held one per byte. */
object DigitUtils {
    /** One byte per BCD nibble: 47 61 D2 gives 04 07 06 01 0D 02. */
    fun normalize(bytes: ByteArray): ByteArray =
        ByteArray(bytes.size * 2) { i -> ((bytes[i / 2].toInt() shr (if (i % 2 == 0) 4 else 0)) and 0x0F).toByte() }

    /** The number that the digits from index from to index to (both included) spell. */
    fun parseDigits(digits: ByteArray, from: Int, to: Int): Int =
        (from..to).fold(0) { number, i -> number * 10 + digits[i] }
}
