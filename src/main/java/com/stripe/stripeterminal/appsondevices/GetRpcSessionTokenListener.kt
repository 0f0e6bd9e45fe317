/*
 * Delivers the GetRpcSessionTokenResponse from a session token request, whole and unfiltered, to
 * whoever awaits the CompletableDeferred.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.GetRpcSessionTokenResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class GetRpcSessionTokenListener(
    private val deferred: CompletableDeferred<GetRpcSessionTokenResponse>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<GetRpcSessionTokenResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<GetRpcSessionTokenResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory,
) {

    override fun handleResponseContent(result: GetRpcSessionTokenResponse) {
        deferred.complete(result)
    }

    /**
     * Only e is used; the raw response, which may be null, is not read here, so the awaiting
     * caller sees just the TerminalException.
     */
    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<GetRpcSessionTokenResponse>?
    ) {
        controller.disconnectOnReaderCommunicationError(e)
        // The deferred is failed after the disconnect request.
        deferred.completeExceptionally(e)
    }
}
