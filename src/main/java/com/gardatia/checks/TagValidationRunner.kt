package com.gardatia.checks

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.lorlatec.flow.StepContext as FlowContext
import com.lorlatec.flow.FixedInput as PayloadInput
import com.s.ed.Step
import com.lorlatec.flow.StepChainBuilder as SubFlowBuilder
import com.sdk.payload.FlowPayload
import com.sdk.validation.MandatoryCheckTagValidationStep
import kotlin.ranges.IntRange

/**
 * Launches a [MandatoryCheckTagValidationStep] for the given tag and resumes the flow
 * once it has a result.
 */
class TagValidationRunner(
    private val checkedTag: Dashboard,
    private val range: IntRange?
) : Step {

    /**
     * With no range, null is passed on to the validation step.
     */
    constructor(checkedTag: Dashboard) : this(checkedTag, null)

    override fun execute(context: FlowContext<*>) {
        // The cast throws ClassCastException unless the payload is a FlowPayload. The outer flow
        // resumes once the sub-flow completes; a missing mandatory tag ends the run instead.
        context.launch(
            PayloadInput(
                (context.data() as FlowPayload).billingData
            ),
            SubFlowBuilder<Any>().add(MandatoryCheckTagValidationStep(
                checkedTag,
                range
            )).onComplete { context.proceed() }.build()
        )
    }
}
