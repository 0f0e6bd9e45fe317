/*
 * Adapts a list-transactions RPC reply to a CompletableDeferred: the decoded
 * ListTransactionsResponse completes it as is, and an error both triggers a controller disconnect
 * and fails it.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.ListTransactionsResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class ListTransactionsListener(
    private val deferred: CompletableDeferred<ListTransactionsResponse>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<ListTransactionsResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<ListTransactionsResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory,
) {

    /**
     * The whole response is handed over without reading any field from it.
     */
    override fun handleResponseContent(result: ListTransactionsResponse) {
        deferred.complete(result)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<ListTransactionsResponse>?
    ) {
        // Disconnect comes first, then the deferred is failed with the same exception.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
