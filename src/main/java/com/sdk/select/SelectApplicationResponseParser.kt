package com.sdk.select

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** The card's answer to SELECT of an application: its parsed FCI, or the error it ended in. */
class SelectApplicationResponseParser : ApduResponse<SelectApplicationResponseContent?, ApduError> {
    override var content: SelectApplicationResponseContent? = null
    override var error: ApduError? = null
}
