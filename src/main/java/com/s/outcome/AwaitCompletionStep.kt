/*
 * Waits for the completion signal and ends the flow with TIMEOUT if the signal doesn't arrive
 * within the payload's timeoutMillis.
 */
package com.s.outcome

import com.s.listener.CompletionListener
import com.s.outcomestate.OutcomePayload
import com.s.ed.Step
import com.lorlatec.flow.StepContext
import com.lorlatec.flow.Terminable
import com.s.ed.SdkConstants as TerminationReason

class AwaitCompletionStep : Step {
    override fun execute(context: StepContext<*>) {
        val payload = context.data as OutcomePayload
        // The timer handle is kept so that completion can cancel the pending timeout.
        val timer = context.schedule(payload.timeoutMillis) {
            (context as Terminable).terminate(TerminationReason.TIMEOUT, null, false)
        }
        context.completion.addListener(object : CompletionListener {
            override fun onComplete() {
                timer.cancel()
                context.complete()
                context.proceed()
            }
        })
    }
}
