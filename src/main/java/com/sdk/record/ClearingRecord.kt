package com.sdk.record

import com.s.ea.DataObjectList
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * What a transaction keeps for a later one to resume from: its processing options data, the code
 * its GET PROCESSING OPTIONS sent, the selected DF name, the card data, the cryptogram and the
 * extra TLV.
 */
class ClearingRecord private constructor(
    val data: DataObjectList,
    val code: Int,
    val dfName: String?,
    val tlv: Tlv,
    val authTlv: Tlv,
    val extraTlv: Tlv?
) {
    class Builder(private val data: DataObjectList, private val code: Int) {
        var dfName: String? = null
        val tlv = Tlv(Dashboard.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.Connect())
        val authTlv = Tlv(Dashboard.APPLICATION_CRYPTOGRAM.Connect())
        var extraTlv: Tlv? = null

        fun build() = ClearingRecord(data, code, dfName, tlv, authTlv, extraTlv)
    }
}
