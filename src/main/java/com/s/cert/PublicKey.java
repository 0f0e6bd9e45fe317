package com.s.cert;

/**
 * A public key recovered from its certificate.
 */
public interface PublicKey {

    byte[] getCertificateData();

    byte[] getRecovered();

    byte[] getExponent();

    int getModulusLength();
}
