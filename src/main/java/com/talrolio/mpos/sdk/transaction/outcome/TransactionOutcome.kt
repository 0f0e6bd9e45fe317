package com.talrolio.mpos.sdk.transaction.outcome

import com.sdk.common.Clearable
import com.sdk.util.ObjectFormatter

data class TransactionOutcome(val type: OutcomeType?,
                              val params: OutcomeParameters? = OutcomeParameters()) : Clearable {

    /** The default-argument form Java callers use: mask bit 2 leaves params at its default. */
    constructor(type: OutcomeType?, params: OutcomeParameters?, mask: Int, marker: Any?) :
            this(type, if (mask and 2 == 0) params else OutcomeParameters())

    override fun clear() {
        // A null params leaves nothing to clear; type is never cleared.
        params?.clear()
    }

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }
}
