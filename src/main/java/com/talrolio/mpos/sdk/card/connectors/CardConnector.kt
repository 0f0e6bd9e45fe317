package com.talrolio.mpos.sdk.card.connectors

/** A link to the card: it is switched on and off and carries command APDUs to the card. */
interface CardConnector {
    fun setEnabled(enabled: Boolean)

    fun setOnConnectionEstablishedCallback(callback: OnConnectionEstablishedCallback?)

    /** Sends one command APDU and returns the card's response, status word included. */
    fun transceive(command: ByteArray): ByteArray

    fun interface OnConnectionEstablishedCallback {
        fun onConnectionSet()
    }
}
