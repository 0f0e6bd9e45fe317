package com.s.outcome

import com.s.outcomestate.OutcomePayload
import com.s.ed.Step
import com.lorlatec.flow.StepContext

/**
 * When holding is enabled, waits [multiplier] × (the first request's hold time, or
 * [fallbackHoldTime] when none is supplied) and then shows the second request, if any.
 */
class HoldTimeStep : Step {
    private val multiplier = 100
    private var fallbackHoldTime = 0L

    override fun execute(context: StepContext<*>) {
        val payload = context.data as OutcomePayload
        val firstRequest = payload.firstRequest
        // E.g. holdTime 5 gives 500; without a first request it is 0 × 100 = 0.
        val hold = (firstRequest?.holdTime?.toLong() ?: fallbackHoldTime) *
            multiplier
        val s = if (context.processingData().holdEnabled) "1" else "0"
        // Zero or negative holds skip the wait.
        if (context.processingData().holdEnabled && hold > fallbackHoldTime) {
            context.schedule(hold) {
                // Read when the timer fires, so a later secondRequest is shown.
                val request = (context.data as OutcomePayload).secondRequest
                if (request != null) {
                    context.sendUiRequest(request)
                }
                context.proceed()
            }
        } else {
            context.proceed()
        }
    }
}
