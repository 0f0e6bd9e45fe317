package com.s.data

/** Length of a data value and the number of bytes used to store it */
data class DataLength(val lengthValue: Int = 0, val bytesForStorage: Int = 0)
