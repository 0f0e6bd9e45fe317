package com.s.check;

/**
 * Certificate format of an issuer public key certificate: 0x02.
 */
public final class IssuerFormatCheck extends ByteValueCheck {

    public IssuerFormatCheck(byte value) {
        super(value, 0x02);
    }
}
