package com.sdk.common

import com.s.dp.ByteInfo

/**
 * A fixed number of bitmap bytes. A shorter list is padded with zero bytes up to size, so every
 * index below size can be read.
 */
open class ByteInfoContainer(byteInfoList: List<ByteInfo> = listOf(), size: Int) : ByteArrayConvertible {

    val byteInfoList: List<ByteInfo> = byteInfoList + List(maxOf(0, size - byteInfoList.size)) { ByteInfo() }

    constructor(bytes: ByteArray, size: Int) : this(bytes.map { ByteInfo(it) }, size)

    override fun toByteArray(): ByteArray = ByteArray(byteInfoList.size) { byteInfoList[it].value }
}
