/*
 * Holds processing data, card TLVs and a status object created fresh for each instance.
 */
package com.lorlatec.data

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.sdk.util.ObjectFormatter

data class ApplicationData(private val processingData: ProcessingData, private val tlvs: List<Tlv>) {
    @JvmField val status = com.s.ed.Terminal()

    override fun toString(): String = ObjectFormatter.format(this)

    /**
     * For duplicate tags the first match wins; with no match, a new Tlv(tag) is returned instead
     * of null.
     */
    fun findTag(tag: String): Tlv = tlvs.firstOrNull { it.tag == tag } ?: Tlv(tag)
}
