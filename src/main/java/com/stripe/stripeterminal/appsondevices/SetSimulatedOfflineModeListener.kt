/*
 * Signals completion of a set-simulated-offline-mode RPC through a CompletableDeferred<Unit>, and
 * treats any error as a reader communication failure that disconnects.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.SetSimulatedOfflineModeResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

/**
 * The deferred carries Unit, not the response type, so callers learn only that the request
 * succeeded.
 */
internal class SetSimulatedOfflineModeListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<SetSimulatedOfflineModeResponse>,
    loggerFactory: LoggerFactory
) : HandoffAidlRpcListener<SetSimulatedOfflineModeResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory
) {
    override fun handleResponseContent(result: SetSimulatedOfflineModeResponse) {
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<SetSimulatedOfflineModeResponse>?
    ) {
        // Disconnect precedes failing the deferred, as in the other listeners here.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
