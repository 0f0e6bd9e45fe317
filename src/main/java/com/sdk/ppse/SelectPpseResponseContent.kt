/*
 * Holds the FCI template from a PPSE selection, typed with the PPSE proprietary template.
 * Equality, hashing and the string form all derive from that one template.
 */
package com.sdk.ppse

import com.galvevik.emv.FciTemplate
import com.galvevik.emv.ProprietaryTemplateDataPpse as ProprietaryTemplate

class SelectPpseResponseContent(@JvmField val fciTemplate: FciTemplate<ProprietaryTemplate>) {

    override fun toString(): String {
        return "SelectPPSEResponseContent(fciTemplate=$fciTemplate)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectPpseResponseContent) return false

        if (fciTemplate != other.fciTemplate) return false

        return true
    }

    override fun hashCode(): Int {
        return fciTemplate.hashCode()
    }
}
