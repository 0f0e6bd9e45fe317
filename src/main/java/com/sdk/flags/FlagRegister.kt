/*
 * Splits a five-byte ByteInfoContainer into named ByteInfo views taken from byteInfoList at
 * indexes 0 to 4. Every helper method reads or changes single bits of the first byte only. The
 * other named bytes are reached directly through their properties.
 */
package com.sdk.flags

import com.s.dp.ByteInfo
import com.sdk.common.ByteInfoContainer

class FlagRegister : ByteInfoContainer(size = 5) {

    private val firstIndex = 0
    private val secondIndex = 1
    private val thirdIndex = 2
    private val fourthIndex = 3
    private val fifthIndex = 4

    val firstFlags: ByteInfo = byteInfoList[firstIndex]
    val secondFlags: ByteInfo = byteInfoList[secondIndex]
    val tertiaryFlags: ByteInfo = byteInfoList[thirdIndex]
    /**
     * Each property reads its own index, so the order of these declarations does not change which
     * byte each one names.
     */
    private val quinaryFlags: ByteInfo = byteInfoList[fifthIndex]
    val quaternaryFlags: ByteInfo = byteInfoList[fourthIndex]

    fun isFlagEighth(): Boolean = firstFlags.isSet(ByteInfo.Bit.EIGHTH)
    fun setFlagEighth(b: Boolean) = firstFlags.set(ByteInfo.Bit.EIGHTH, b)

    /**
     * setFlagSixth and setFlagThird can only set their bit; no method here clears either one.
     */
    fun setFlagSixth() = firstFlags.set(ByteInfo.Bit.SIXTH, true)

    fun isFlagFifth(): Boolean = firstFlags.isSet(ByteInfo.Bit.FIFTH)

    fun isFlagThird(): Boolean = firstFlags.isSet(ByteInfo.Bit.THIRD)
    fun setFlagThird() = firstFlags.set(ByteInfo.Bit.THIRD, true)

    fun setFlagFifth(b: Boolean) = firstFlags.set(ByteInfo.Bit.FIFTH, b)
}
