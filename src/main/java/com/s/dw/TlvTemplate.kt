/*
 * Wraps a raw byte template and parses it once, at construction, into TLVs, keeping the
 * DATA_STORE-tagged ones apart.
 */
package com.s.dw

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.data.ByteArrayData
import com.s.dr.TlvParser

class TlvTemplate(
    private val content: ByteArray,
) : ByteArrayData {
    constructor() : this(ByteArray(0))

    val templateId: Int = 1

    val tlvs: List<Tlv>

    val dataStoreTlvs: List<Tlv>

    val hasTlvs: Boolean

    init {
        // A parse failure is caught and yields an empty tlvs list, so malformed content does not
        // make construction throw.
        val runCatching = runCatching {
            val readTlv = TlvParser.parse(content)
            readTlv
        }
        tlvs = runCatching.getOrElse { return@getOrElse emptyList() }

        val list = this.tlvs
        val matching = ArrayList<Tlv>()
        for (obj in list) {
            val tlv = obj
            if (tlv.tag == EmvTag.DATA_STORE.tag()) {
                matching.add(obj)
            }
        }
        dataStoreTlvs = matching
        // Empty content always gives false, and so does non-empty content that fails to parse or
        // parses to nothing.
        hasTlvs = content.isNotEmpty() && tlvs.isNotEmpty()
    }


    /**
     * The backing array itself is returned, so a caller's writes or a later clear() show through
     * it.
     */
    override fun toByteArray(): ByteArray {
        return content
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass != javaClass -> false
            other is TlvTemplate && content.contentEquals(other.content) -> hasTlvs == other.hasTlvs
            else -> false
        }
    }

    override fun hashCode(): Int {
        return (content.contentHashCode() * 31) + hasTlvs.hashCode()
    }

    /**
     * tlvs, dataStoreTlvs and hasTlvs keep the values computed at construction after the wipe.
     */
    override fun clear() {
        TlvParser.wipe(content)
    }

    override fun toString() =
        "WriteDataStorageTemplate(content=${content.contentToString()})"
}
