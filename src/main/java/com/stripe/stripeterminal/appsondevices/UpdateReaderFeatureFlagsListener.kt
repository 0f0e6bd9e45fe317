/*
 * Extracts the reader feature flags from a FetchReaderConfigResponse and hands them to a
 * CompletableDeferred; errors disconnect the reader and fail it.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.FetchReaderConfigResponse
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

/**
 * The deferred is nullable: when the response lacks reader_feature_flags, it completes with null
 * rather than failing.
 */
internal class UpdateReaderFeatureFlagsListener(
    private val deferred: CompletableDeferred<ReaderFeatureFlags?>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<FetchReaderConfigResponse>,
    loggerFactory: LoggerFactory
) : HandoffAidlRpcListener<FetchReaderConfigResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory
) {
    override fun handleResponseContent(result: FetchReaderConfigResponse) {
        deferred.complete(result.reader_feature_flags)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<FetchReaderConfigResponse>?
    ) {
        // Only this error path disconnects; a null flags field still counts as success.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
