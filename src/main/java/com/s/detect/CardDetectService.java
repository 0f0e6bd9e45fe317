package com.s.detect;

import com.s.config.Config;
import com.s.crypto.CryptoProvider;
import com.s.kernel.KernelContext;
import com.s.routing.Server;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.util.HexFormat;

/**
 * The CA public keys the EMV transaction kernel checks the card's key index against: those the SDK user gives
 * through the kernel's API, looked up by the application's RID (the first five bytes of its AID).
 */
public final class CardDetectService extends CryptoProvider {

    private final KernelContext kernel;

    public CardDetectService(KernelContext kernel, Server environment, Config config) {
        this.kernel = kernel;
    }

    @Override
    public TerminalCAPublicKey findCaKey(byte[] applicationId, byte[] keyIndex) {
        HexFormat hex = HexFormat.of().withUpperCase();
        return kernel.events.findCaPublicKey(hex.formatHex(applicationId, 0, Math.min(5, applicationId.length)), hex.formatHex(keyIndex));
    }

    /** The kernel's API gives CA public keys and no revocation list, so no issuer certificate is revoked. */
    @Override
    public boolean isRevoked(byte[] applicationId, byte[] keyIndex, byte[] serialNumber) {
        return false;
    }
}
