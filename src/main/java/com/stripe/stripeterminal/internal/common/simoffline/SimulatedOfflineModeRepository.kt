/*
 * Holds the current simulated offline mode configuration in one mutable field, starting from the
 * default configuration.
 */
package com.stripe.stripeterminal.internal.common.simoffline

import com.stripe.stripeterminal.external.models.SimulatedOfflineModeConfiguration

internal class SimulatedOfflineModeRepository {
    /**
     * The current simulated offline mode configuration.
     */
    var configuration: SimulatedOfflineModeConfiguration = SimulatedOfflineModeConfiguration.DEFAULT
}
