package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.common.ByteInfoContainer as ByteBitmap
import com.s.dp.ByteInfo

/** The form factor identifier (9F6E): the bits of its first and last bytes, set by number. */
class FormFactorIdentifier(content: ByteArray?) : ByteBitmap(content ?: ByteArray(0), content?.size ?: 0) {

    fun setFirstByteBit8(value: Boolean) = byteInfoList.first().set(ByteInfo.Bit.EIGHTH, value)

    fun setFirstByteBit7(value: Boolean) = byteInfoList.first().set(ByteInfo.Bit.SEVENTH, value)

    fun setFirstByteBit6(value: Boolean) = byteInfoList.first().set(ByteInfo.Bit.SIXTH, value)

    fun setFirstByteBit5(value: Boolean) = byteInfoList.first().set(ByteInfo.Bit.FIFTH, value)

    fun setLastByteBit1(value: Boolean) = byteInfoList.last().set(ByteInfo.Bit.FIRST, value)

    fun setLastByteBit2(value: Boolean) = byteInfoList.last().set(ByteInfo.Bit.SECOND, value)

    fun setLastByteBit3(value: Boolean) = byteInfoList.last().set(ByteInfo.Bit.THIRD, value)

    fun setLastByteBit4(value: Boolean) = byteInfoList.last().set(ByteInfo.Bit.FOURTH, value)
}
