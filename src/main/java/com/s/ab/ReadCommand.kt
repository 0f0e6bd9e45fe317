/*
 * Wires a read request to its response and error handlers through Dashboard, and Build returns the
 * ReadResponse made in this class.
 */
package com.s.ab

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard
import com.s.du.ApduErrorHandler
import com.s.y.ApduResponseHandler
import com.s.ds.LazyFactory
import com.gardatia.readrecord.ReadRecordResponse as ReadResponse

internal class ReadCommand(
    request: ApduRequest<*>,
    responseHandler: ApduResponseHandler,
    errorHandler: ApduErrorHandler<ByteArray>
) : Dashboard(
    request,
    responseHandler,
    errorHandler
) {

    /**
     * A ReadResponse is constructed only inside this block, which goes to LazyFactory.createLazy.
     */
    private val response by LazyFactory.createLazy {
        ReadResponse()
    }

    override fun Build() = response
}
