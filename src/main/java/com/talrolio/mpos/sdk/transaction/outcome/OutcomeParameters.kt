package com.talrolio.mpos.sdk.transaction.outcome

import com.sdk.common.Clearable

/** Parameters that go with a transaction outcome. */
class OutcomeParameters : Clearable {
    override fun clear() {
    }
}
