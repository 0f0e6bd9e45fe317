/*
 * Wraps response bytes as ResponseContent without parsing them, so the TLV list stays empty while
 * copying, wiping and content-based equality all work on the raw array.
 */
package com.s.ab

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dr.TlvParser

internal class ReadDataResponseContent(private val bytes: ByteArray) : ResponseContent {

    /**
     * Never filled in, so tlvList returns an empty list whatever the bytes hold.
     */
    private val tlvs = emptyList<Tlv>()

    override fun tlvList() = tlvs

    /**
     * Hands out a copy, so callers cannot change the wrapped array.
     */
    override fun toByteArray() = bytes.copyOf()

    override fun clear() {
        TlvParser.wipe(bytes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadDataResponseContent) return false

        // compares contents, as hashCode does
        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return "ReadDataResponseContent(content=${bytes.contentToString()})"
    }
}
