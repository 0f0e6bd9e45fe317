package com.zaldanix.keys;

/** The certification authority public keys the terminal holds, looked up by the application's RID and the key index. */
public interface CaPublicKeyStore {

    /** Whether the terminal holds the key of this index for the application (its AID or RID). */
    boolean contains(byte[] applicationId, byte[] keyIndex);
}
