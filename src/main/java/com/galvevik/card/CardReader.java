package com.galvevik.card;

import com.lorrerex.apdu.ApduResult;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import java.io.ByteArrayOutputStream;

/** Sends command APDUs to the card over its connector; SELECT names the application the run selected. */
public final class CardReader {
    private final CardConnector connector;
    private final byte[] applicationName;

    public CardReader(CardConnector connector, byte[] applicationName) {
        this.connector = connector;
        this.applicationName = applicationName;
    }

    public ApduResult transceive(byte[] command) {
        return new ApduResult(connector.transceive(command));
    }

    /** SELECT of the selected application by its name. */
    public ApduResult selectApplication() {
        ByteArrayOutputStream command = new ByteArrayOutputStream();
        command.writeBytes(new byte[] {0x00, (byte) 0xA4, 0x04, 0x00, (byte) applicationName.length});
        command.writeBytes(applicationName);
        command.write(0x00);
        return transceive(command.toByteArray());
    }

    /** READ RECORD with P1 and P2 as given. */
    public ApduResult readRecord(int p1, int p2) {
        return transceive(new byte[] {0x00, (byte) 0xB2, (byte) p1, (byte) p2, 0x00});
    }
}
