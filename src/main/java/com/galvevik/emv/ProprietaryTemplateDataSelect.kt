/*
 * Collects the optional parts of a SELECT proprietary template: the card application, raw TLVs and
 * parsed issuer data. Every field starts as null, and toString uses the shared formatter.
 */
package com.galvevik.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.Clearable
import com.sdk.util.ObjectFormatter as ToStringFormatter

data class ProprietaryTemplateDataSelect(
        var cardApplication: CardApplication? = null,
        var fciTemplateTlv: Tlv? = null,
        var directoryEntryTlv: Tlv? = null,
        var issuerDataTlv: Tlv? = null,
        var kernelIdentifierTlv: Tlv? = null,
        var fciIssuerDataSelect: FciIssuerDataSelect? = null
) : Clearable {

    override fun toString(): String {
        return ToStringFormatter.format(this)
    }

    /**
     * Skips unset fields, and unlike the PPSE classes, it keeps each reference after wiping it.
     */
    override fun clear() {

        cardApplication?.clear()
        fciTemplateTlv?.clear()
        directoryEntryTlv?.clear()
        issuerDataTlv?.clear()
        kernelIdentifierTlv?.clear()
        fciIssuerDataSelect?.clear()

    }

}
