package com.galvevik.card;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/**
 * Keeps the connector it was registered on, so it unregisters from that one even if CardCommands
 * is given another connector later.
 */
public final class CardCommands$ConnectionCallback implements CardConnector.OnConnectionEstablishedCallback {
    final CardConnector connector;
    final CardCommands commands;
    final ConnectionListener listener;

    CardCommands$ConnectionCallback(CardConnector connector, CardCommands commands, ConnectionListener listener) {
        this.connector = connector;
        this.commands = commands;
        this.listener = listener;
    }

    // Fires once: unregisters itself before notifying the listener.
    @Override
    public final void onConnectionSet() {
        connector.setOnConnectionEstablishedCallback(null);
        listener.onConnected();
    }
}
