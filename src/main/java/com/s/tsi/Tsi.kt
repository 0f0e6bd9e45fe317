package com.s.tsi

import com.s.dp.ByteInfo
import com.sdk.common.ByteInfoContainer

/** Transaction Status Information (tag 9B): two bitmap bytes. */
class Tsi : ByteInfoContainer(size = 2) {
    /** The first byte: bit 8 offline data authentication, bit 4 terminal risk management was performed. */
    @JvmField val flags: ByteInfo = byteInfoList[0]
}
