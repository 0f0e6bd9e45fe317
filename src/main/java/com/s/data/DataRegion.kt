package com.s.data

/** Data bytes together with their length information */
data class DataRegion(val dataBytes: ByteArray? = null, val dataLength: DataLength = DataLength())
