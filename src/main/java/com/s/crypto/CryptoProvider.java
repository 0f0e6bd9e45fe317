package com.s.crypto;

import com.sdk.channel.DolBuilder;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.zaldanix.keys.CaPublicKeyStore;

/**
 * The terminal's cryptography for the card's offline data authentication (CDA): the certification authority public
 * keys it holds, looked up by the application (its AID or RID) and the key index, with the revocation of the issuer
 * certificates they signed, and the SHA-1 hash that certificates and signed data are checked with.
 */
public abstract class CryptoProvider extends DolBuilder implements CaPublicKeyStore {

    /** The CA public key of this index for the application, or null when the terminal holds none. */
    public abstract TerminalCAPublicKey findCaKey(byte[] applicationId, byte[] keyIndex);

    /** Whether the issuer certificate of this serial number, signed with this CA key, is on the revocation list. */
    public abstract boolean isRevoked(byte[] applicationId, byte[] keyIndex, byte[] serialNumber);

    @Override
    public boolean contains(byte[] applicationId, byte[] keyIndex) {
        return findCaKey(applicationId, keyIndex) != null;
    }
}
