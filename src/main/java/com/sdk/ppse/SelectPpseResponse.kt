package com.sdk.ppse

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** The card's answer to SELECT PPSE: the parsed directory, or the error it ended in. */
class SelectPpseResponse : ApduResponse<SelectPpseResponseContent?, ApduError> {
    override var content: SelectPpseResponseContent? = null
    override var error: ApduError? = null
}
