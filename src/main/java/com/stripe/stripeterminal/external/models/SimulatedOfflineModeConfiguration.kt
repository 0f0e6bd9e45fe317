package com.stripe.stripeterminal.external.models

/**
 * The simulated offline mode in force; DEFAULT simulates nothing.
 */
data class SimulatedOfflineModeConfiguration(
    val sdkOfflineMode: SimulatedOfflineMode,
) {
    companion object {
        @JvmField
        val DEFAULT = SimulatedOfflineModeConfiguration(SimulatedOfflineMode.DISABLED)
    }
}
