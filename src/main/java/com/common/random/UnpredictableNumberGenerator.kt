package com.common.random

/** Makes the unpredictable numbers (9F37) of the reader's transactions; the host gives it. */
interface UnpredictableNumberGenerator {
    /** A new unpredictable number (four bytes). */
    fun generate(): ByteArray
}
