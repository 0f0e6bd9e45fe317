package com.s.emv;

/** The certification authority public key index (8F) of the card. */
public class CaPublicKeyIndex extends TerminalBase {
    public CaPublicKeyIndex(byte[] value, TerminalBase parent) {
        super(0x8F, value, parent);
    }
}
