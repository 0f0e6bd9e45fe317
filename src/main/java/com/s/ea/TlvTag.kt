/*
 * Describes a tag by its hex text and an expected value length. isKnown is set once at
 * construction from KnownTags. Equality and hashing use both fields, and toString appends the
 * length's bytes in hex.
 */
package com.s.ea

import com.s.ds.toBytes
import com.s.ds.toHex

class TlvTag(
    val tag: String,
    val length: Int
) {
    val isKnown: Boolean = KnownTags.tags.contains(tag)

    override fun toString(): String {
        return tag + length.toBytes().toHex()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TlvTag) return false

        if (tag != other.tag) return false
        if (length != other.length) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + length
        return result
    }
}
