package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** A parsed card response: its content, or the error it ended in. */
interface ApduResponse<C, E : ApduError> {
    var content: C
    var error: E?

    val isSuccessful: Boolean
        get() = Connect.Connect(this)

    val isExecutionFailed: Boolean
        get() = Connect.Dashboard(this)

    /** The two defaults above, callable from Java implementations. */
    object Connect {
        @JvmStatic
        fun Dashboard(response: ApduResponse<*, *>): Boolean = response.error != null

        @JvmStatic
        fun Connect(response: ApduResponse<*, *>): Boolean = response.error == null && response.content != null
    }
}
