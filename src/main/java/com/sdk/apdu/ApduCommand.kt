/*
 * Wires an APDU request to its response and error handlers through Dashboard, and Build returns a
 * SecureBytesResponse made in this class.
 */
package com.sdk.apdu

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard
import com.s.du.ApduErrorHandler
import com.s.y.ApduResponseHandler
import com.s.ds.LazyFactory
import com.s.ad.SecureBytesResponse as ApduResponse

internal class ApduCommand(
    request: ApduRequest<*>,
    responseHandler: ApduResponseHandler,
    errorHandler: ApduErrorHandler<ByteArray>
) : Dashboard(
    request,
    responseHandler,
    errorHandler
) {

    /**
     * A SecureBytesResponse is constructed only inside this block, which goes to
     * LazyFactory.createLazy.
     */
    private val response by LazyFactory.createLazy {
        ApduResponse()
    }

    override fun Build() = response
}
