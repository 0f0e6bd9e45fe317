package com.s.ab

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** The answer to a ReadCommand: the content read, or the error the card gave. */
internal class ReadResponse : ApduResponse<ResponseContent?, ApduError> {
    override var content: ResponseContent? = null
    override var error: ApduError? = null
}
