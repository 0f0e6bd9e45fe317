package com.pelvinex.app.ttpkernel;

/** The NFC link to the card the kernel reads: whether a card is in the field, and one APDU exchange. */
public interface NfcTransceiver {
    boolean isCardPresent();

    byte[] transceive(byte[] command) throws Exception;
}
