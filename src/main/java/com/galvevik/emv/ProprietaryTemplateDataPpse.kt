/*
 * Wraps optional PPSE issuer data; clear wipes it, then sets the reference to null.
 */
package com.galvevik.emv

import com.sdk.common.Clearable

data class ProprietaryTemplateDataPpse(
        var fciIssuerData: FciIssuerDataPpse? = null
) : Clearable {
    override fun clear() {

        fciIssuerData?.clear()
        fciIssuerData = null

    }
}
