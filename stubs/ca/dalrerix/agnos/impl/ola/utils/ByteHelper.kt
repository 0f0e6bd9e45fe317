/*
 * Stand-in for the outside EMV library's ByteHelper (Agnos OLA): the bytes of a number, big-endian.
 */
package ca.dalrerix.agnos.impl.ola.utils

object ByteHelper {
    /** Byte index of the number's low four bytes, most significant first: index 0 is bits 24 to 31. */
    fun extractByteFromLong(value: Long, index: Int): Byte = (value shr (8 * (3 - index))).toByte()
}
