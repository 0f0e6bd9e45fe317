package com.talrolio.mpos.sdk.card.connectors

/** The interface a card connector reaches the card over. */
enum class ConnectorType {
    CONTACTLESS
}
