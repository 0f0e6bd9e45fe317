package com.support.bytes

import java.io.ByteArrayOutputStream

/** Joins bytes and byte arrays in the order given; null parts are skipped. */
class ByteArrayBuilder {
    private val out = ByteArrayOutputStream()

    fun append(bytes: ByteArray?): ByteArrayBuilder = apply { if (bytes != null) out.write(bytes) }

    fun append(byte: Byte?): ByteArrayBuilder = apply { if (byte != null) out.write(byte.toInt()) }

    fun toByteArray(): ByteArray = out.toByteArray()
}
