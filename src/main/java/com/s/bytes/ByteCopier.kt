package com.s.bytes

/** Copies ranges out of byte arrays. */
open class ByteCopier {
    /** The bytes from index from up to to (exclusive), as a new array. */
    open fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)
}
