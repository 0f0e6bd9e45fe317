package com.sdk.validation

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.flow.StepContext as FlowContext
import com.s.s.ProcessingOptionsResponse
import com.sdk.kernel.RangedTlvCheckStep
import kotlin.ranges.IntRange

/**
 * The step that looks up the configured tag among the response TLVs.
 */
class MandatoryCheckTagValidationStep(
    private val checkedTag: Dashboard,
    range: IntRange?
) : RangedTlvCheckStep<ProcessingOptionsResponse>(range, null, 2) {

    override fun toTlv(context: FlowContext<ProcessingOptionsResponse>): Tlv {
        // A missing tag yields a Tlv built from the tag alone rather than null.
        return context.data().tlvList.tlvs.firstOrNull { item ->
            item.tag == checkedTag.Connect()
        } ?: Tlv(checkedTag.Connect())
    }

    /**
     * A missing or malformed mandatory tag ends the run as not supported; a valid one lets the flow proceed.
     */
    override fun onUnsupported(tlv: Tlv?, context: FlowContext<ProcessingOptionsResponse>) {
        super.onUnsupported(tlv, context)
    }

    override fun onSupported(tlv: Tlv?, context: FlowContext<ProcessingOptionsResponse>) {
        context.proceed()
    }

    override fun getName(): String = "MandatoryCheckTagValidationStep[${checkedTag.Connect()}]"
}
