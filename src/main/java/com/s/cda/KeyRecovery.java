package com.s.cda;

import com.s.bytes.ByteUtils;
import com.s.cert.IccPublicKeyCertificate;
import com.s.cert.IssuerPublicKeyCertificate;
import com.s.cert.PublicKey;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaDecryptor;
import com.s.emv.TerminalBase;
import com.s.errors.KernelException;
import com.s.flow.TransactionRouter;
import com.s.tasks.NameCache;
import com.s.transaction.CardTransaction;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

/**
 * Recovers the card's issuer public key with the terminal's CA public key, then its ICC public key with the issuer's,
 * each from its certificate as the certificate's checks pass (com.s.cert), and keeps them on the transaction.
 */
public final class KeyRecovery {
    public final NameCache logger;
    public final CardTransaction session;
    /** The card's data: its DF name, CA public key index, certificates, exponents, remainders and PAN. */
    public final TagStore tagStore;
    public final CryptoProvider keyProvider;
    /** The kernel's working data: the static data to be authenticated (FF000015) that the ICC certificate signs. */
    private final TagStore workingStore;
    private final RsaDecryptor reader;

    public KeyRecovery(CardTransaction session, TransactionRouter router, CryptoProvider crypto, RsaDecryptor reader) {
        this.logger = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        this.session = session;
        this.tagStore = ((DataStores) router.getDataStores()).getTerminalStore();
        this.workingStore = ((DataStores) router.getDataStores()).getCardStore();
        this.keyProvider = crypto;
        this.reader = reader;
    }

    /** The value of the card's data object of this tag, or null when the card gave none. */
    public byte[] getTagValue(int tag) {
        TerminalBase object = tagStore.get(tag);
        return object == null ? null : object.getValue().toByteArray();
    }

    /** The issuer public key of the issuer certificate (90), its exponent (9F32) and remainder (92). */
    public void recoverIssuerKey() {
        TerminalCAPublicKey caKey = session.caPublicKey;
        byte[] modulus = ByteUtils.fromHex(caKey.getPublicKeyModulus());
        session.issuerPublicKey = new IssuerPublicKeyCertificate(recover(0x90, modulus, caKey.getExponentInHex()),
                getTagValue(0x9F32), valueOrEmpty(0x92), getTagValue(0x5A), modulus.length, keyProvider);
    }

    /** The ICC public key of the ICC certificate (9F46), its exponent (9F47) and remainder (9F48), over the static data. */
    public void recoverIccKey() {
        PublicKey issuerKey = session.issuerPublicKey;
        TerminalBase staticData = workingStore.get(0xFF000015);
        session.iccPublicKey = new IccPublicKeyCertificate(recover(0x9F46, issuerKey.getModulus(), issuerKey.getExponent()),
                getTagValue(0x9F47), valueOrEmpty(0x9F48), getTagValue(0x5A), issuerKey.getModulus().length,
                staticData == null ? null : staticData.getValue().toByteArray(), keyProvider);
    }

    /** The certificate of this tag recovered with the key; a certificate of another length than the key's fails. */
    private byte[] recover(int tag, byte[] modulus, byte[] exponent) {
        byte[] certificate = getTagValue(tag);
        if (certificate == null || certificate.length != modulus.length) {
            throw new KernelException("Public Key Certificate missing or not of the key's length");
        }
        return reader.decrypt(certificate, modulus, exponent);
    }

    private byte[] valueOrEmpty(int tag) {
        byte[] value = getTagValue(tag);
        return value == null ? new byte[0] : value;
    }
}
