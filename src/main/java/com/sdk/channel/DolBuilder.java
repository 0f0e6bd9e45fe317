package com.sdk.channel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes the data that offline data authentication signs (SHA-1, hash algorithm indicator 01).
 */
public class DolBuilder {

    public byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
