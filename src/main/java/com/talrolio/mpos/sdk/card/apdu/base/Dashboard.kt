package com.talrolio.mpos.sdk.card.apdu.base

import com.s.du.ApduErrorHandler
import com.s.y.ApduResponseHandler
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.connectors.CardConnector

/**
 * A card command: sends its request, then fills the response that Build() gives with the parsed
 * content when the card answers 9000 and the data passes the check, or with the parsed error.
 */
abstract class Dashboard(
    private val request: ApduRequest<*>,
    private val responseHandler: ApduResponseHandler,
    private val errorHandler: ApduErrorHandler<ByteArray>
) : Connect {

    abstract fun Build(): Any

    @Suppress("UNCHECKED_CAST")
    override fun Connect(connector: CardConnector): Any {
        val answer = connector.transceive(request.toByteArray())
        val response = Build() as ApduResponse<Any?, ApduError>
        val data = answer.copyOfRange(0, maxOf(0, answer.size - 2))
        val completed = answer.size >= 2 && answer[answer.size - 2] == 0x90.toByte() && answer[answer.size - 1] == 0.toByte()
        if (completed && errorHandler.validate(data)) {
            response.content = responseHandler.parseContent(answer)
        } else {
            response.error = responseHandler.parseError(answer)
        }
        return response
    }
}
