package com.s.cert;

/**
 * A public key recovered from its certificate.
 */
public interface PublicKey {

    byte[] getCertificateData();

    byte[] getRecovered();

    byte[] getExponent();

    int getModulusLength();

    /** The key's modulus, as CDA recovers signed data with it: the recovered key. */
    default byte[] getModulus() {
        return getRecovered();
    }

    /** The serial number of the key's certificate, as the revocation list names it: the certificate data. */
    default byte[] getSerialNumber() {
        return getCertificateData();
    }
}
