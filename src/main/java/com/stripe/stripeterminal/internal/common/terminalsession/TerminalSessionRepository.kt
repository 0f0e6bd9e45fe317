package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse

/**
 * Keeps the terminal session's running command and how the last one ended.
 */
class TerminalSessionRepository {
    var runningRequest: SdkRequest? = null
        private set

    var lastResponse: SdkResponse? = null
        private set

    fun start(request: SdkRequest) {
        runningRequest = request
    }

    fun finish(response: SdkResponse) {
        runningRequest = null
        lastResponse = response
    }
}
