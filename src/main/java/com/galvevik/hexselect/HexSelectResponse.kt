package com.galvevik.hexselect

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** The card's answer to SELECT of an application by AID: its FCI, or the error it ended in. */
class HexSelectResponse : ApduResponse<Any?, ApduError> {
    override var content: Any? = null
    override var error: ApduError? = null
}
