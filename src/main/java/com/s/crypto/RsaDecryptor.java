package com.s.crypto;

import java.math.BigInteger;

/** Recovers data signed with an RSA private key: the data raised to the public exponent, modulo the modulus. */
public class RsaDecryptor {

    /** The recovered data, as long as the modulus (leading zero bytes kept). */
    public byte[] decrypt(byte[] data, byte[] modulus, byte[] exponent) {
        byte[] value = new BigInteger(1, data).modPow(new BigInteger(1, exponent), new BigInteger(1, modulus)).toByteArray();
        byte[] recovered = new byte[modulus.length];
        int length = Math.min(value.length, recovered.length);
        System.arraycopy(value, value.length - length, recovered, recovered.length - length, length);
        return recovered;
    }
}
