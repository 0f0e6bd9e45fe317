/*
 * Holds one data object: a tag and an optional value array, compared and hashed by the tag and by
 * the value's bytes rather than the array's identity.
 */
package com.s.ea

import com.sdk.common.Clearable
import com.s.dr.TlvParser
import com.s.ds.toHex

class DataObjectEntry(
    val tag: TlvTag,
    var value: ByteArray? = null
) : Clearable {
    override fun toString(): String {
        // With no value, the Kotlin string template prints the text "null" after the tag.
        return "$tag${value?.let { it.toHex() }}"
    }

    override fun clear() {
        // The value is wiped in place through TlvParser, and the reference is kept, so value stays
        // non-null after clear.
        value?.let { TlvParser.wipe(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataObjectEntry) return false

        if (tag != other.tag) return false
        // values are compared by content
        if (!(value contentEquals other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (value?.contentHashCode() ?: 0)
        return result
    }
}
