/*
 * Defines an APDU command built from a request and its response and error handlers. Build returns
 * the value of a BillingState lazy holder, which each command instance creates once.
 */
package com.galvevik.command

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard
import com.s.du.ApduErrorHandler
import com.s.y.ApduResponseHandler
import com.s.ds.LazyFactory

internal class StateApduCommand(
        request: ApduRequest<*>,
        responseHandler: ApduResponseHandler,
        errorHandler: ApduErrorHandler<ByteArray>
) : Dashboard(request, responseHandler, errorHandler) {

    private val state = LazyFactory.createLazy {
        BillingState()
    }

    override fun Build(): BillingState {
        return state.value
    }

}
