package com.talrolio.mpos.sdk.card.connectors

/** The reader's hub that its card connectors are attached to. */
class ConnectorHub
