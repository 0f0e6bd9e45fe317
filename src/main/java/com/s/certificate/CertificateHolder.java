package com.s.certificate;

/**
 * The certificates that the certificate handler shares with its certificate store.
 */
public final class CertificateHolder {
}
