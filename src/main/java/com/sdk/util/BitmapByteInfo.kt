package com.sdk.util

import com.s.dp.ByteInfo
import com.s.ds.hexStringToBytes

/** Bitmap bytes from their hex form. */
object BitmapByteInfo {
    fun from(hex: String): List<ByteInfo> = hex.hexStringToBytes().map { ByteInfo(it) }
}
