package com.lorrerex.afl

import com.lorlatec.flow.StepContext
import com.lorlatec.flow.StepInput as StepDataProvider
import com.s.cy.ReadRecordData
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * Builds the read-record data from the GPO response TLVs, using an empty AFL TLV when the response has none.
 */
class ReadRecordDataFactory : StepDataProvider<ReadRecordData> {

    /**
     * A missing GPO result and a response without an AFL tag both give an empty AFL TLV, so the
     * AFL handed on is never null.
     */
    override fun create(context: StepContext<*>): Any {
        val tlvs = context.processingData().accessories?.tlvList?.tlvs
        val aflTlv = tlvs?.firstOrNull {
            it.tag == EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag()
        } ?: Tlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag())
        // This falls back to an empty list, so gpoTlvs is never null.
        val gpoTlvs = context.processingData().accessories?.tlvList?.tlvs ?: emptyList()
        return ReadRecordData(
            aflTlv,
            gpoTlvs = gpoTlvs
        )
    }
}
