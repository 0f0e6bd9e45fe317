package com.stripe.stripeterminal.external.models

/**
 * How the SDK fails its own HTTP requests while offline is simulated.
 */
enum class SimulatedOfflineMode {
    DISABLED,
    OFFLINE_IMMEDIATE,
    OFFLINE_TIMEOUT,
    OFFLINE_INTERMITTENT,
}
