package com.talrolio.mpos.sdk.transaction.outcome

/** Where a restarted transaction starts again (entry point start A to D), or N_A. */
enum class Start {
    A,
    B,
    C,
    D,
    N_A
}
