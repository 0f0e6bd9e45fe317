/*
 * Groups the candidates, the combination configuration and the directory entry for one selectable
 * combination, plus an optional label. Equality and hashing use only the three constructor values,
 * so two instances that differ only in label are equal.
 */
package com.sdk.combination

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate
import com.galvevik.emv.DirectoryEntry
import com.s.ds.toHex
import com.sdk.util.ObjectFormatter

class Combination(
    @JvmField val candidates: List<Candidate>,
    @JvmField val configuration: CombinationConfiguration,
    @JvmField val entry: DirectoryEntry
) {
    @JvmField
    internal var label: String? = null

    fun connectLabel() = label

    /**
     * Gives the hex of the entry's ADF name content, or an empty string when that content is null.
     */
    fun contentString() = entry.adfName.content?.let { it.toHex() } ?: String()

    /**
     * Comparing with true makes a null flag count as unsupported.
     */
    val isExtendedSelectionSupported: Boolean
        get() = configuration.extendedSelectionSupportFlag == true

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Combination) return false

        if (candidates != other.candidates) return false
        if (configuration != other.configuration) return false
        if (entry != other.entry) return false

        return true
    }

    /**
     * Mixes the same three fields that equals checks, using the usual 31 multiplier, so equal
     * instances get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = candidates.hashCode()
        result = 31 * result + configuration.hashCode()
        result = 31 * result + entry.hashCode()
        return result
    }

    /** Entry point matching: an ADF name that begins with the configured AID matches it as well (partial match). */
    fun allowsPartialSelection() = true
}
