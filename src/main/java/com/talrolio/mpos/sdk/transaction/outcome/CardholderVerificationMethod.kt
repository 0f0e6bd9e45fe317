package com.talrolio.mpos.sdk.transaction.outcome

/** The cardholder verification an outcome asks for. */
enum class CardholderVerificationMethod {
    N_A,
    NO_CVM,
    SIGNATURE,
    ONLINE_PIN,
    CONFIRMATION_CODE_VERIFIED
}
