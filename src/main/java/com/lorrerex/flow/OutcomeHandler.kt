package com.lorrerex.flow

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** Ends the run with an outcome code and the message shown for it. */
interface OutcomeHandler {
    fun finish(code: Int, message: UiRequest.MessageIdentifier?)
}
