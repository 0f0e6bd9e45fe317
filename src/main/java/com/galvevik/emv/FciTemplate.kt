/*
 * Pairs a DF name TLV with covariant proprietary template data that is clearable or null.
 */
package com.galvevik.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.Clearable

data class FciTemplate<out ProprietaryTemplateData : Clearable?>(
        val dfName: Tlv,
        val fciProprietaryTemplate: ProprietaryTemplateData
)
