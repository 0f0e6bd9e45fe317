/*
 * Wires a PPSE select request to its response and error handlers through Dashboard, and Build
 * returns a SelectPpseResponse.
 */
package com.sdk.ppse

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard
import com.s.du.ApduErrorHandler
import com.s.y.ApduResponseHandler
import com.s.ds.LazyFactory

internal class SelectPpseCommand(
    request: ApduRequest<*>,
    responseHandler: ApduResponseHandler,
    errorHandler: ApduErrorHandler<ByteArray>
) : Dashboard(
    request,
    responseHandler,
    errorHandler
) {

    /**
     * A SelectPpseResponse is built only inside this LazyFactory.createLazy block.
     */
    private val lazyResponse by LazyFactory.createLazy {
        SelectPpseResponse()
    }

    override fun Build() = lazyResponse
}
