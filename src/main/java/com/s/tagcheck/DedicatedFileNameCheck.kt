/*
 * A step that proceeds only when the dedicated file name TLV in TagData is present, tagged
 * DEDICATED_FILE_DF_NAME and has non-null content; otherwise the step fails.
 */
package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.s.ed.Step
import com.lorlatec.flow.StepContext
import com.s.tagdata.TagData

class DedicatedFileNameCheck : Step {

    override fun execute(context: StepContext<*>) {

        val tlv = (context.data() as TagData).dedicatedFileName

        val tagValue = Dashboard.DEDICATED_FILE_DF_NAME.Connect()

        if (tlv != null && tlv.tag == tagValue && tlv.content != null) {
            context.proceed()
        } else {
            context.fail()
        }
    }

}
