/*
 * Groups a reader's entry point, card command set, kernels keyed by KernelId, connector hub,
 * connectors and unpredictable number generator into one immutable ReaderInitializer value.
 */
package com.talrolio.mpos.sdk.cardreader

import com.galvevik.card.CardCommandSet as Card
import com.galvevik.card.CardCommands as DefaultCard
import com.s.entrypoint.DefaultEntryPoint
import com.s.entrypoint.EntryPoint
import com.s.kernel.KernelHandler as Kernel
import com.common.random.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing as KernelId

/**
 * As a data class, equality and hashing compare all six properties, including the entry point,
 * card and hub that the secondary constructor creates.
 */
data class MPosReaderInitializer private constructor(
    override val entryPoint: EntryPoint,
    override val card: Card,
    override val kernels: Map<KernelId, Kernel>,
    override val connectorHub: ConnectorHub,
    override val connectors: Map<ConnectorType, CardConnector>,
    override val unpredictableNumberGenerator: UnpredictableNumberGenerator
) : ReaderInitializer {

    /**
     * Callers pass only kernels, connectors and the generator, and each call creates a new
     * DefaultEntryPoint, DefaultCard and ConnectorHub.
     */
    constructor(
        kernels: Map<KernelId, Kernel>,
        connectors: Map<ConnectorType, CardConnector>,
        unpredictableNumberGenerator: UnpredictableNumberGenerator
    ) : this(DefaultEntryPoint(), DefaultCard(), kernels, ConnectorHub(), connectors, unpredictableNumberGenerator)
}
