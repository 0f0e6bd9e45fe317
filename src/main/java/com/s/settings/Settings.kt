package com.s.settings

import com.s.dp.ByteInfo
import com.sdk.common.ByteInfoContainer

/** The three CVM results bytes of a transaction; the first names the method performed. */
class Settings : ByteInfoContainer(size = 3) {

    @JvmField
    val firstIndex: ByteInfo = byteInfoList[0]
}
