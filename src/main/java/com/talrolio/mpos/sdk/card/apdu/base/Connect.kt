package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.connectors.CardConnector

/** A command that runs over a connector and gives back its response. */
interface Connect {
    fun Connect(connector: CardConnector): Any
}
