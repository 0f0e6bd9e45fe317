/*
 * Holds raw response bytes and an optional error, and keeps both status checks exactly as the
 * ApduResponse defaults compute them.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

class ByteArrayApduResponse(
    override var content: ByteArray,
    override var error: ApduError? = null
) : ApduResponse<ByteArray, ApduError>
{
    override val isSuccessful: Boolean
        get() = super.isSuccessful
    override val isExecutionFailed: Boolean
        get() = super.isExecutionFailed

}
