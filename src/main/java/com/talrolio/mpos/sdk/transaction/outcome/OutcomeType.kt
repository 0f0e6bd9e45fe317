package com.talrolio.mpos.sdk.transaction.outcome

/** How a kernel ended the transaction. */
enum class OutcomeType {
    APPROVED,
    DECLINED,
    ONLINE_REQUEST,
    TRY_AGAIN,
    SELECT_NEXT,
    TRY_ANOTHER_INTERFACE,
    END_APPLICATION
}
