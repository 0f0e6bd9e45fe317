package com.s.outcome

/** The CVM an outcome asks for. */
enum class OutcomeCvm {
    NO_CVM,
    OBTAIN_SIGNATURE,
    ONLINE_PIN,
    CONFIRMATION_CODE_VERIFIED
}
