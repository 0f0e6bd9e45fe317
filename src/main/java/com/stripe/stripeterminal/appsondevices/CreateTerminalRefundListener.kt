/*
 * Turns the outcome of a create-terminal-refund RPC into the result of a CompletableDeferred,
 * passing the decoded response through unchanged on success.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CreateTerminalRefundResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CreateTerminalRefundListener(
    private val deferred: CompletableDeferred<CreateTerminalRefundResponse>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CreateTerminalRefundResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<CreateTerminalRefundResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory,
) {

    override fun handleResponseContent(result: CreateTerminalRefundResponse) {
        deferred.complete(result)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CreateTerminalRefundResponse>?
    ) {
        // The controller is asked to disconnect before the deferred fails, so by the time an
        // awaiting caller resumes with e that request has already been issued.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
