package com.s.steps

import com.lorlatec.flow.StepContext
import com.s.transaction.SdkHandler
import com.s.transaction.TransactionContext
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.Start
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * Tells the SDK handler what the runners of one run (the first and those it nests) show and how the run ended:
 * the first outcome is the transaction's, and none is told once the transaction is cancelled.
 */
class OutcomeHandler(private val connect: TransactionContext, private val sdkHandler: SdkHandler) : OutcomeReporter {
    private var reported = false

    override fun report(context: StepContext<*>) = report(typeOf(context), context.uiRequest())

    override fun showMessage(message: UiRequest.MessageIdentifier) = sdkHandler.onUiRequest(UiRequest(message))

    override fun tryAgain(type: TryAgainOutcomeType) = report(OutcomeType.TRY_AGAIN, null)

    private fun report(type: OutcomeType, uiRequest: UiRequest?) {
        if (reported || connect.isCancelled) {
            return
        }
        reported = true
        // The outcome keeps what the kernel's steps chose for it (the CVM and its UI request).
        val params = connect.processingData().outcomeParameters?.copy() ?: OutcomeParameters()
        params.status = type
        params.start = if (type == OutcomeType.TRY_AGAIN) Start.B else if (type == OutcomeType.SELECT_NEXT) Start.C else Start.N_A
        params.uiRequestOnOutcome = uiRequest ?: params.uiRequestOnOutcome
        sdkHandler.onComplete(TransactionOutcome(type, params))
    }

    /** A run that completes on the card's ARQC goes online; on its TC it is approved. */
    private fun typeOf(context: StepContext<*>): OutcomeType = when (context.outcome()) {
        StepContext.Outcome.COMPLETED -> if (context.processingData().accessories().Build) OutcomeType.ONLINE_REQUEST else OutcomeType.APPROVED
        StepContext.Outcome.DECLINED, StepContext.Outcome.REJECTED -> OutcomeType.DECLINED
        StepContext.Outcome.ONLINE_REQUEST -> OutcomeType.ONLINE_REQUEST
        StepContext.Outcome.TRY_AGAIN -> OutcomeType.TRY_AGAIN
        StepContext.Outcome.REDIRECTED -> OutcomeType.SELECT_NEXT
        StepContext.Outcome.TRY_ANOTHER_INTERFACE -> OutcomeType.TRY_ANOTHER_INTERFACE
        else -> OutcomeType.END_APPLICATION
    }
}
