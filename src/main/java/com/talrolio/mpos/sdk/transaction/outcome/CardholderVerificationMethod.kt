package com.talrolio.mpos.sdk.transaction.outcome

/** The cardholder verification an outcome asks for. */
enum class CardholderVerificationMethod {
    N_A,
    NO_CVM,
    SIGNATURE,
    ONLINE_PIN,
    CONFIRMATION_CODE_VERIFIED;

    /** The name a method is written under in JSON. */
    val value: String
        get() = name
}
