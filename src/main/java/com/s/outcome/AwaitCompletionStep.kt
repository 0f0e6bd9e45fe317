package com.s.outcome

import com.s.listener.CompletionListener
import com.s.outcomestate.OutcomePayload
import com.s.ed.Step
import com.s.workflow.StepContext
import com.s.workflow.Terminable
import com.s.workflow.TerminationReason

class AwaitCompletionStep : Step {
    override fun execute(context: StepContext) {
        val payload = context.payload as OutcomePayload
        // Ends the workflow with TIMEOUT if completion has not arrived within timeoutMillis.
        val timer = context.schedule(payload.timeoutMillis) {
            (context as Terminable).terminate(TerminationReason.TIMEOUT)
        }
        context.completion.addListener(object : CompletionListener {
            override fun onComplete() {
                // Stops the timeout before the context completes and moves on.
                timer.cancel()
                context.complete()
                context.proceed()
            }
        })
    }
}
