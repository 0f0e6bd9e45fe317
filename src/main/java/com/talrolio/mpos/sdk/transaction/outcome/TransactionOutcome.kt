package com.talrolio.mpos.sdk.transaction.outcome

import com.sdk.common.Clearable
import com.sdk.util.ObjectFormatter

data class TransactionOutcome(val type: OutcomeType?,
                              val params: OutcomeParameters? = OutcomeParameters()) : Clearable {
    override fun clear() {
        // A null params leaves nothing to clear; type is never cleared.
        params?.clear()
    }

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }
}
