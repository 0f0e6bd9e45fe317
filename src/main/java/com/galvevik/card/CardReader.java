package com.galvevik.card;

import com.lorrerex.apdu.ApduResult;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/** Sends command APDUs as they are to the card over its connector. */
public final class CardReader {
    private final CardConnector connector;

    public CardReader(CardConnector connector) {
        this.connector = connector;
    }

    public ApduResult transceive(byte[] command) {
        return new ApduResult(connector.transceive(command));
    }
}
