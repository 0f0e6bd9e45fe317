package com.lorlatec.range

import com.sdk.kernel.RangedTlvCheckStep
import com.lorlatec.data.ApplicationData
import com.lorlatec.flow.StepContext
import com.lorlatec.flow.Terminable
import com.s.ed.SdkConstants
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import kotlin.ranges.IntRange

/**
 * An optional data object of the response: absent it passes; present, its length must lie in the
 * range, or the validation is marked failed and the run ends.
 */
class TagRangeStep(private val tag: Dashboard, range: IntRange) : RangedTlvCheckStep<ApplicationData>(range, null, 2) {

    override fun toTlv(context: StepContext<ApplicationData>): Tlv = context.data().findTag(tag.Connect())

    override fun onUnsupported(tlv: Tlv?, context: StepContext<ApplicationData>) {
        if (tlv?.content == null) {
            context.proceed()
            return
        }
        context.data().status.markFailed()
        Terminable.DefaultImpls.terminate(context, SdkConstants.FAILURE, null, false, 6)
    }

    override fun getName(): String = "TagRangeStep[${tag.Connect()}]"
}
