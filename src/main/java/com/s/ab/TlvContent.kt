/*
 * Wraps response bytes and parses them into TLVs once, at construction. Clearing wipes both the
 * raw bytes and every parsed TLV, while equality and hashing go by the bytes alone.
 */
package com.s.ab

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dr.TlvParser

internal class TlvContent(private val bytes: ByteArray) : ResponseContent {

    /**
     * Because this catches Throwable, any failure while parsing leaves an empty TLV list instead
     * of failing construction.
     */
    private val tlvs = try {
        TlvParser.parse(bytes)
    } catch (e: Throwable) {
        emptyList<Tlv>()
    }

    override fun tlvList() = tlvs

    override fun toByteArray() = bytes.copyOf()

    override fun clear() {
        TlvParser.wipe(bytes)
        tlvs.forEach {
            it.clear()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TlvContent) return false

        // compares contents, as hashCode does
        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return "ReadRecordResponseContent(content=${bytes.contentToString()})"
    }
}
