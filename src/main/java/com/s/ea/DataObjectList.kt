/*
 * Parses raw bytes made of tag and single-length-byte pairs, with no value bytes, into entries
 * that keep each tag and its expected length. Parsed entries start without a value. toByteArray
 * and toString then join only the entries' values, in list order, with no tags or lengths. clear
 * wipes every value and then empties the list. The copy constructor rebuilds the entries from Tlv
 * copies of another list.
 */
package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.ByteArrayConvertible
import com.sdk.common.Clearable
import com.s.dr.TlvParser
import com.s.buffer.BytesBuilder
import com.s.ds.toHex
import com.s.ds.toUnsigned

class DataObjectList : ByteArrayConvertible, Clearable {
    var entries: MutableList<DataObjectEntry>

    private var bytes: ByteArray? = null

    constructor(bytes: ByteArray?) {
        entries = mutableListOf()
        this.bytes = bytes
        // Null or empty input leaves the list empty, and parseEntries is not run.
        if (bytes != null && bytes.isNotEmpty()) {
            entries.addAll(parseEntries())
        }
    }

    operator fun get(tag: String): DataObjectEntry? {
        // Returns the first entry whose tag text equals the given string, or null when none does.
        return entries.find { it.tag.tag == tag }
    }

    fun forEach(action: (DataObjectEntry) -> Unit) {
        entries.forEach(action)
    }

    override fun toByteArray(): ByteArray {
        val convertTlv = BytesBuilder()
        entries.forEach { entry ->
            convertTlv.append(entry.value)
        }
        return convertTlv.toByteArray()
    }

    override fun clear() {
        entries.forEach { it.clear() }
        entries.clear()
    }

    private fun parseEntries(): List<DataObjectEntry> {
        val entries: MutableList<DataObjectEntry> = mutableListOf()
        bytes?.let {
            var cursor = 0
            while (cursor < bytes!!.size) {
                val tagLength = if (TlvParser.isMultiByteTag(bytes!![cursor])) {
                    // A multi-byte tag marker in the last byte cannot be followed by more tag
                    // bytes, so parsing stops.
                    if (cursor + 1 >= bytes!!.size) break // truncated tag
                    // The length of the following tag bytes is measured on the rest of the array,
                    // and 1 is added for the first byte.
                    TlvParser.tagLength(bytes!!.copyOfRange(cursor + 1, bytes!!.size)) + 1
                } else 1
                // tag bytes plus one length byte must fit in the remaining data
                if (tagLength <= 0 || tagLength > bytes!!.size - cursor - 1) break
                val tagBytes = bytes!!.copyOfRange(cursor, cursor + tagLength)
                cursor += tagLength // move past current tag
                // The single length byte is read as unsigned, so values run from 0 to 255.
                val valueLength = bytes!![cursor].toUnsigned()
                entries.add(
                    DataObjectEntry(
                        TlvTag(
                            tagBytes.toHex(),
                            valueLength
                        )
                    )
                )
                // No value bytes follow the length in this format, so the next tag starts right
                // after it.
                cursor += 1 // move past length of value
            }
        }
        return entries
    }

    fun toTlvs(): List<Tlv> =
        entries.map { entry -> Tlv(
            entry.tag.tag,
            entry.value
        ) }

    override fun toString(): String {
        return entries.joinToString("") { entry ->
            (entry.value ?: ByteArray(0)).toHex()
        }
    }

    constructor(build: DataObjectList) : this(ByteArray(0)) {
        // The delegated empty-array constructor leaves the list empty, and it is then replaced by
        // entries built from the copied Tlvs' tag, length and content.
        entries = build.toTlvs().map { tlv -> tlv.copy() }.map {
            DataObjectEntry(TlvTag(it.tag, it.length), it.content)
        }.toMutableList()
    }
}
