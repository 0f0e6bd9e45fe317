package com.s.ds

import java.math.BigDecimal
import kotlin.math.pow

/** Return 2 character hex representation of byte with leading zeros */
fun Byte.hexChars(): CharSequence {
    val value = toUnsigned()
    // High nibble selects the first character and low nibble the second, so -1 gives "FF".
    return StringBuilder(2).append("0123456789ABCDEF"[value ushr 4]).append("0123456789ABCDEF"[value and 0xf])
}

/** Return String representation of hex */
fun Byte.toHexString() = hexChars().toString()

/** Convert int into an array of Unsigned bytes using big endian encoding  */
fun Int.toBytes(numBytes: Int = 1): ByteArray {
    val bytes = ByteArray(numBytes)
    var value = this
    // Fills from the last byte backwards, big endian. 0x1234 in 3 bytes gives 00 12 34; higher
    // bytes that don't fit are dropped.
    for (byteNum in (bytes.indices).reversed()) {
        if (value > 0) {
            bytes[byteNum] = (value and 255).toByte()
            value = value ushr 8
        }
    }
    return bytes
}

/** Encode length according to TLV length format */
fun Int.encodeLength(): ByteArray {

    // value is less than one byte
    if (this < 128) {
        // Short form: a single byte holding the length itself, 0 to 127.
        return ByteArray(1) { byteIndex ->
            if (byteIndex == 0) {
                this.toByte()
            } else 0.toByte()
        }
    }

    // value is multiple bytes
    else {
        var numBytes = 0
        var currentLength = this
        val multiByteArray = ByteArray(4)
        while (currentLength > 0) {
            // Collects the bytes least significant first; they are reversed into the output below.
            multiByteArray[numBytes] = currentLength.toByte()
            currentLength = currentLength ushr 8
            numBytes++
        }
        return ByteArray(numBytes + 1) { byteIndex ->
            when (byteIndex) {
                // Long form: the first byte is 0x80 plus the count of length bytes. 300 gives 82
                // 01 2C.
                0 -> (numBytes or 128).toByte()
                else -> multiByteArray[(numBytes - byteIndex)]
            }
        }
    }
}

/** Convert int into an array of bytes using BCD encoding  */
fun Int.toBcd(numBytes: Int) = this.toLong().toBcd(numBytes)

/** Convert long into an array of bytes using BCD encoding  */
fun Long.toBcd(numBytes: Int): ByteArray {
    val bytes = ByteArray(numBytes)
    var value = this
    // Two decimal digits per byte, filled from the end. 1234 in 3 bytes gives 00 12 34; digits
    // beyond numBytes are dropped.
    for (byteNum in (bytes.indices).reversed()) {
        if (value > 0) {
            val rhs = value.rem(10)
            value /= 10
            val lhs = value.rem(10)
            value /= 10
            bytes[byteNum] = (((lhs shl 4) or rhs)).toByte()
        }
    }
    return bytes
}

/** Convert String that is hexadecimal representation to byte. (Counterpart of Byte.toHexString()) */
fun String.hexStringToBytes(): ByteArray {
    val ca = trim()
    if (ca.isBlank()) {
        return ByteArray(0)
    } else {
        // Only uppercase digits are accepted. An odd trailing character is ignored.
        val resultArray = ByteArray(ca.length ushr 1)
        var index = 0
        for (resultIndex in resultArray.indices) {
            val upperIndex = "0123456789ABCDEF".indexOf(ca[index])
            val lowerIndex = "0123456789ABCDEF".indexOf(ca[++index])
            when {
                upperIndex < 0 || lowerIndex < 0 -> throw IllegalArgumentException("String is not a hexadecimal: \"${ca}\"}")
                else -> resultArray[resultIndex] = (upperIndex shl 4 or lowerIndex).toByte()
            }
            ++index
        }
        return resultArray
    }
}

/** Convert hex characters to byte array */
fun String.hexCharsToBytes() = toCharArray().map { c -> "0123456789ABCDEF".indexOf(c).toByte() }.toByteArray()

/** Write BigDecimal into an array of Bytes using BCD encoding  */
fun BigDecimal.toBcd(numBytes: Int, precision: Int): ByteArray {
    val multiplier = 10.0.pow(precision.toDouble())
    val product = multiply(BigDecimal.valueOf(multiplier))

    // Any digits beyond precision are truncated. 12.345 with precision 2 becomes 1234.
    val productLong = product.toLong()

    return productLong.toBcd(numBytes)
}

/** Convert a Byte into a BooleanArray */
fun Byte.toBits(): BooleanArray {
    var currentValue = toInt()
    // Index 0 is the least significant bit. toInt reverses this.
    return BooleanArray(8) { i ->
        val bit = (currentValue and 1) != 0
        currentValue = currentValue ushr 1
        bit
    }
}

/** Convert BooleanArray to Int representation */
fun BooleanArray.toInt() =
    foldRight(0) { bit: Boolean, acc: Int -> (acc shl 1) or (if (bit) 1 else 0) }

/** Translate this byte to an unsigned byte */
fun Byte.toUnsigned() = toInt() and 0xff

/** Upper-case hex of every byte, two characters each */
fun ByteArray.toHex(): String = joinToString("") { it.toHexString() }

/** Overwrite every byte with zero */
fun ByteArray.wipe() = fill(0)

/** CRC-32 of the bytes */
fun ByteArray.checksum(): Long = java.util.zip.CRC32().also { it.update(this) }.value
