/*
 * Makes OkHttp requests fail as if the device were offline. On each request it asks the helper
 * whether to fail and which mode applies; requests whose URL path contains the crpc segment always
 * go through to chain.proceed.
 */
package com.stripe.stripeterminal.internal.common.simoffline

import com.stripe.stripeterminal.external.models.SimulatedOfflineMode
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * HTTP interceptor that fails requests when simulated offline mode is active.
 *
 * Exempts crpc (Jackrabbit) requests.
 */
internal class SimulatedOfflineInterceptor(
    private val helper: SimulatedOfflineModeHelper,
) : Interceptor {
    companion object {
        /**
         * Path segment identifying crpc requests.
         */
        private const val CRPC_PATH_SEGMENT = "rpcservice"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The path check runs first, so exempt crpc requests never consume a draw from the
        // helper's random source in intermittent mode.
        if (!isJackrabbitCrpc(request) && helper.shouldRequestFail()) {
            when (helper.sdkOfflineMode) {
                SimulatedOfflineMode.OFFLINE_TIMEOUT -> {
                    try {
                        // Blocks for the chain's connect timeout before throwing, so callers wait
                        // as long as a real timeout would; every other failing mode throws a plain
                        // IOException at once.
                        Thread.sleep(chain.connectTimeoutMillis().toLong())
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag cleared by the catch so code up the stack
                        // can still see it; the timeout exception is thrown either way.
                        Thread.currentThread().interrupt()
                    }
                    throw SocketTimeoutException("Simulated offline: request timed out")
                }
                else -> throw IOException("Simulated offline: connection failure")
            }
        }
        return chain.proceed(request)
    }

    private fun isJackrabbitCrpc(request: Request): Boolean {
        return CRPC_PATH_SEGMENT in request.url.pathSegments
    }
}
