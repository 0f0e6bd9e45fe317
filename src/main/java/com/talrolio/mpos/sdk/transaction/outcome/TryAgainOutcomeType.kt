package com.talrolio.mpos.sdk.transaction.outcome

/** Why the cardholder is asked to present the card again. */
enum class TryAgainOutcomeType {
    CD_CVM,
    REGULAR
}
