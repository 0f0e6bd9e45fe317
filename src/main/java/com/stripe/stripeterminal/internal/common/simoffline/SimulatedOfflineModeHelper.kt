/*
 * Decides whether simulated offline mode should fail a network request, re-reading the
 * configuration from the provider on every property access so mode changes apply to the next
 * request.
 */
package com.stripe.stripeterminal.internal.common.simoffline

import com.stripe.stripeterminal.external.models.SimulatedOfflineMode
import com.stripe.stripeterminal.external.models.SimulatedOfflineModeConfiguration
import kotlin.random.Random

internal class SimulatedOfflineModeHelper(
    private val configurationProvider: () -> SimulatedOfflineModeConfiguration,
    private val random: Random = Random.Default
) {
    val sdkOfflineMode: SimulatedOfflineMode
        get() = configurationProvider().sdkOfflineMode

    val isSdkOfflineSimulated: Boolean
        get() = sdkOfflineMode != SimulatedOfflineMode.DISABLED

    fun shouldRequestFail(): Boolean {
        return when (sdkOfflineMode) {
            SimulatedOfflineMode.DISABLED -> false
            SimulatedOfflineMode.OFFLINE_IMMEDIATE,
            SimulatedOfflineMode.OFFLINE_TIMEOUT -> true
            // Intermittent mode fails each request independently with even odds; passing a seeded
            // Random makes the sequence of outcomes repeatable.
            SimulatedOfflineMode.OFFLINE_INTERMITTENT -> random.nextBoolean()
        }
    }
}
