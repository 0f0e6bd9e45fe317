/*
 * Holds one application candidate for entry-point selection, built either from card-derived
 * ApplicationCandidateData or from a CombinationConfiguration plus an optional extended-selection
 * TLV. The priority is computed once, at construction, from the priority indicator TLV, and
 * CandidateList sorts on it. Equality and hashing use only the identifiers, the kernel, the
 * priority indicator and the extended-selection fields. Two candidates that differ only in their
 * support booleans, read list or isFlagged therefore compare equal. extendedSelectionKey adds the
 * extended-selection bytes to the ADF name when the support flag allows it.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import com.sdk.util.ObjectFormatter.format as describeObject
import com.s.ds.toHex
import com.s.ds.toUnsigned as toIntValue

/**
 * extendedSelectionSupportFlag may be null: extendedSelectionKey treats null as false, while
 * equals and hashCode keep null distinct from false.
 */
class Candidate(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    private val priorityIndicator: Tlv,
    private val extendedSelectionSupportFlag: Boolean?,
    val extendedSelection: Tlv,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>
) {

    /**
     * A priority nibble must be above this value to be used, so a low nibble of 0 is replaced by
     * defaultPriority.
     */
    private var minPriority = 0
    /**
     * Used when the indicator is absent or empty, or when its low nibble is 0. For example, byte
     * 0x81 gives priority 1, while 0x80 gives 15, which ties with an explicit 15.
     */
    private val defaultPriority = 15

    /** Whether the entry point asks this candidate for an online cryptogram; SelectionData carries it on. */
    var isFlagged: Boolean = false

    // Uses the low four bits of the first byte of the priority indicator; falls back to the default when missing or not above the minimum.
    val priority: Int =
        (priorityIndicator.content?.firstOrNull()?.toIntValue()?.and(0x0F)
            ?.takeIf { it > minPriority } ?: defaultPriority)

    /**
     * The support flag is fixed to false here, so extendedSelectionKey returns only the ADF name
     * for candidates built from card data.
     */
    constructor(data: ApplicationCandidateData) :
        this(
            adfName = data.adfName,
            applicationIdentifier = data.applicationIdentifier,
            kernelId = data.kernelId,
            priorityIndicator = Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.tag(), data.applicationPriorityIndicator),
            extendedSelectionSupportFlag = false,
            extendedSelection = Tlv(EmvTag.EXTENDED_SELECTION.tag()),
            deferredAuthorizationSupported = data.deferredAuthorizationSupported,
            dataStorageSupported = data.dataStorageSupported,
            extendedLoggingSupported = data.extendedLoggingSupported,
            tearingRecoverySupported = data.tearingRecoverySupported,
            dataContainerReadList = data.dataContainerReadList
        )

    /**
     * The AID doubles as the ADF name and no priority bytes are passed. A missing
     * extended-selection TLV is replaced by a tag-only one, and a null read list becomes empty.
     */
    constructor(extendedSelection: Tlv?, combinationConfiguration: CombinationConfiguration) :
        this(
            adfName = combinationConfiguration.applicationIdentifier,
            applicationIdentifier = combinationConfiguration.applicationIdentifier,
            kernelId = combinationConfiguration.kernelId,
            priorityIndicator = Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.tag()),
            extendedSelectionSupportFlag = combinationConfiguration.extendedSelectionSupportFlag,
            extendedSelection = extendedSelection ?: Tlv(EmvTag.EXTENDED_SELECTION.tag()),
            deferredAuthorizationSupported = combinationConfiguration.deferredAuthorizationSupported,
            dataStorageSupported = combinationConfiguration.dataStorageSupported,
            extendedLoggingSupported = combinationConfiguration.extendedLoggingSupported,
            tearingRecoverySupported = combinationConfiguration.tearingRecoverySupported,
            dataContainerReadList = combinationConfiguration.dataContainerReadList
                ?.takeIf { it != null } ?: emptyList()
        )

    /**
     * Compares the same six fields that hashCode mixes, so equal candidates always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Candidate

        if (adfName != other.adfName) return false
        if (applicationIdentifier != other.applicationIdentifier) return false
        if (kernelId != other.kernelId) return false
        if (priorityIndicator != other.priorityIndicator) return false
        if (extendedSelectionSupportFlag != other.extendedSelectionSupportFlag) return false
        if (extendedSelection != other.extendedSelection) return false

        return true
    }

    /**
     * Example: flag true and content bytes 01 02 give the ADF name followed by the hex of those
     * bytes. With the flag null or false, or with no content, the key is the ADF name alone.
     */
    fun extendedSelectionKey(): String {
        val strb = StringBuilder(adfName)

        val essf = extendedSelectionSupportFlag ?: false
        if (essf && extendedSelection.content != null) {
            strb.append(extendedSelection.content?.toHex())
        }

        return strb.toString()
    }

    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + applicationIdentifier.hashCode()
        result = 31 * result + kernelId.hashCode()
        result = 31 * result + priorityIndicator.hashCode()
        result = 31 * result + (extendedSelectionSupportFlag?.hashCode() ?: 0)
        result = 31 * result + extendedSelection.hashCode()
        return result
    }

    override fun toString(): String = describeObject(this)

    /** The application identifier (AID), in hex. */
    fun aid(): String = applicationIdentifier
}
