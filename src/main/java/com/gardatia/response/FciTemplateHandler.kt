/*
 * Builds an FciTemplate from response bytes: it finds the dedicated file name and FCI proprietary
 * template tags, and passes the template's content to the optional child handler.
 */
package com.gardatia.response

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.Clearable as FciProprietaryData
import com.galvevik.emv.FciTemplate
import com.s.dr.TlvParser

class FciTemplateHandler<FciTemplateData : FciProprietaryData?>(
    handler: ApduResponseHandler<FciProprietaryData>?
) : BaseResponseHandler<FciTemplate<FciTemplateData>, FciProprietaryData>(handler) {
    override fun handleResponse(data: ByteArray): FciTemplate<FciTemplateData> = buildTemplate(data)

    fun buildTemplate(data: ByteArray): FciTemplate<FciTemplateData> {
        val dfTag = Dashboard.DEDICATED_FILE_DF_NAME.Connect()
        val fciTag = Dashboard.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.Connect()
        val findTlvList = TlvParser.parseTags(data, dfTag, fciTag)
        // If the name tag is absent, an empty Tlv carrying dfTag is used instead of null.
        val dfName = findTlvList.firstOrNull { tlv -> tlv.tag == dfTag } ?: Tlv(dfTag)
        val fciTlv = findTlvList.firstOrNull { tlv -> tlv.tag == fciTag }

        // A missing template tag or a missing child handler leaves fciData null, which the
        // unchecked cast accepts because the type parameter's bound is nullable.
        @Suppress("UNCHECKED_CAST")
        val fciData = fciTlv?.content?.let { fciData ->
            parseChild(fciData)
        } as FciTemplateData

        return FciTemplate(dfName, fciData)
    }
}
