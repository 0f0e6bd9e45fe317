package com.s.steps

import com.lorlatec.flow.StepContext
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** What a run of steps tells the SDK user: the messages it shows and how it ended. */
interface OutcomeReporter {

    /** Hands how context's run ended to the SDK user as the transaction's outcome. */
    fun report(context: StepContext<*>)

    fun showMessage(message: UiRequest.MessageIdentifier)

    fun tryAgain(type: TryAgainOutcomeType)
}
