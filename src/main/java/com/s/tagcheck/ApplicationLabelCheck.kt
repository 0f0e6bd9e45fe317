/*
 * A step that lets the flow proceed only when the application label TLV in TagData exists, carries
 * the APPLICATION_LABEL tag and has content; otherwise the step fails.
 */
package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.s.ed.Step
import com.lorlatec.flow.StepContext
import com.s.tagdata.TagData

class ApplicationLabelCheck : Step {

    override fun execute(context: StepContext<*>) {

        val tlv = (context.data() as TagData).applicationLabel

        val tagValue = Dashboard.APPLICATION_LABEL.Connect()

        if (tlv != null && tlv.tag == Dashboard.APPLICATION_LABEL.Connect() && tlv.content != null) {
            context.proceed()
        } else {
            context.fail()
        }
    }

}
