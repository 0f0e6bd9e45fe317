package com.galvevik.card;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/**
 * The timing of a card link: how long the card has been connected and how long its commands took
 * the card to answer, in milliseconds.
 */
public final class CommandTiming {
    private long connectedAt;
    private final com.s.timing.StopWatch commands = new com.s.timing.StopWatch();

    /** Milliseconds since the card connected, or 0 while none is. */
    public long getConnectionTime() {
        return connectedAt == 0L ? 0L : (System.nanoTime() - connectedAt) / 1000000L;
    }

    /** Milliseconds the card took to answer the commands sent to it. */
    public long getExecutionTime() {
        return commands.getElapsedMillis();
    }

    /** The connector, timed: its connection and the commands it carries count here. */
    CardConnector track(CardConnector connector) {
        return connector == null ? null : new CardConnector() {
            @Override
            public void setEnabled(boolean enabled) {
                connector.setEnabled(enabled);
            }

            @Override
            public void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback) {
                connector.setOnConnectionEstablishedCallback(callback == null ? null : () -> {
                    connectedAt = System.nanoTime();
                    callback.onConnectionSet();
                });
            }

            @Override
            public byte[] transceive(byte[] command) {
                commands.start();
                try {
                    return connector.transceive(command);
                } finally {
                    commands.stop();
                }
            }
        };
    }
}
