package com.s.outcomestate

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList
import com.sdk.util.ObjectFormatter

/**
 * Outcome data read by [com.s.outcome.HoldTimeStep] and [com.s.outcome.AwaitCompletionStep]:
 * the entry-point model, the [firstRequest] whose hold time is waited on, the
 * [secondRequest] shown after the hold, and the [timeoutMillis] for completion.
 */
data class OutcomePayload @JvmOverloads constructor(
    val entryPointModel: CandidateList?,
    var firstRequest: UiRequest?,
    var secondRequest: UiRequest?,
    val enabled: Boolean,
    val timeoutMillis: Long = 30_000
) {
    /**
     * Replaces the generated toString; equals, hashCode and copy still use all five constructor
     * properties.
     */
    override fun toString(): String = ObjectFormatter.format(this)
}
