/*
 * Command that passes a request, response processor and error handler on to Dashboard and supplies
 * a ProcessingOptionsResponse as its build result.
 */
package com.gardatia.command

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard
import com.s.du.ApduErrorHandler
import com.s.y.ApduResponseHandler as ApduResponseProcessor
import com.s.s.ProcessingOptionsResponse
import com.s.ds.LazyFactory

class ProcessingOptionsCommand(
    request: ApduRequest<*>,
    processor: ApduResponseProcessor,
    errorHandler: ApduErrorHandler<ByteArray>
) : Dashboard(request, processor, errorHandler) {
    private val lazyResponse : Lazy<ProcessingOptionsResponse> = LazyFactory
        .createLazy { ProcessingOptionsResponse() }
    
    /**
     * Hands back lazyResponse.value, so under the Lazy contract every call gets the same response
     * object once it is created.
     */
    override fun Build(): ProcessingOptionsResponse = lazyResponse.value
}
