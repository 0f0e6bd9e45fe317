package com.talrolio.mpos.sdk.cardreader

import com.galvevik.card.CardCommandSet as Card
import com.s.entrypoint.EntryPoint
import com.s.kernel.KernelHandler as Kernel
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing as KernelId
import com.common.random.UnpredictableNumberGenerator

/** The parts a card reader is set up from: entry point, card, kernels, connectors and number generator. */
interface ReaderInitializer {
    val entryPoint: EntryPoint
    val card: Card
    val kernels: Map<KernelId, Kernel>
    val connectorHub: ConnectorHub
    val connectors: Map<ConnectorType, CardConnector>
    val unpredictableNumberGenerator: UnpredictableNumberGenerator
}
