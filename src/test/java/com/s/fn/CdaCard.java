package com.s.fn;

import com.s.crypto.CryptoProvider;
import com.s.emv.ProfileFactory;
import com.s.gk.KernelMachine;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;

import javax.crypto.Cipher;

/**
 * A CDA card's answer to GENERATE AC in the kernel's stores, with RSA keys made here: its issuer certificate signed
 * with the terminal's CA key (index 05), its ICC certificate with the issuer's key, and its signed dynamic data over
 * the unpredictable number and the transaction data (CDOL1 related data), with or without relay resistance data.
 */
final class CdaCard {
    static final String CRYPTOGRAM = "1122334455667788", PAN = "5413330089010434", RELAY = "0A0B0C0D01020304001000200012";
    private static KeyPair ca, issuer, icc;
    final DataStores stores = KernelMachine.withSession(new DataStores(store(), store(), store()));
    boolean revoked;
    final CryptoProvider crypto = new CryptoProvider() {
        @Override
        public TerminalCAPublicKey findCaKey(byte[] applicationId, byte[] keyIndex) {
            return keyIndex[0] == 5 ? new TerminalCAPublicKey(modulus(ca), "03") : null;
        }

        @Override
        public boolean isRevoked(byte[] applicationId, byte[] keyIndex, byte[] serialNumber) {
            return revoked;
        }
    };

    void answer(boolean relayResistance) throws GeneralSecurityException {
        ca = ca != null ? ca : keys(1408);
        issuer = issuer != null ? issuer : keys(1024);
        icc = icc != null ? icc : keys(640);
        String iccData = "02123480" + CRYPTOGRAM + hex(MessageDigest.getInstance("SHA-1").digest(bytes("000000001500")))
                + (relayResistance ? RELAY : "");
        put(stores.cardStore(), 0x84, "A0000000041010", 0x8F, "05", 0x5A, PAN, 0x9F32, "03", 0x9F47, "03", 0x9F27, "80",
                0x90, sign(ca, "02541333FF124900000101018001" + modulus(issuer), "03"),
                0x9F46, sign(issuer, "04" + PAN + "FFFF124900000201015001" + modulus(icc), "03"),
                0x9F4B, sign(icc, String.format("0501%02X", iccData.length() / 2) + iccData, "0A0B0C0D"),
                0xDF8302, "01020304", 0xDF8303, "0010", 0xDF8304, "0020", 0xDF8305, "0012");
        put(stores.workingStore(), 0x9F37, "0A0B0C0D", 0xDF8301, "0A0B0C0D", 0xDF8107, "000000001500");
        put(stores.terminalStore(), 0xDF812D, "000014");
    }

    /** 6A, the body, BB padding, the SHA-1 of the body, padding and tail, BC: signed with the key's private exponent. */
    private static String sign(KeyPair key, String body, String tail) throws GeneralSecurityException {
        byte[] record = new byte[modulus(key).length() / 2];
        Arrays.fill(record, (byte) 0xBB);
        record[0] = 0x6A;
        System.arraycopy(bytes(body), 0, record, 1, body.length() / 2);
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(bytes(hex(Arrays.copyOfRange(record, 1, record.length - 21)) + tail));
        System.arraycopy(hash, 0, record, record.length - 21, 20);
        record[record.length - 1] = (byte) 0xBC;
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, key.getPrivate());
        return hex(rsa.doFinal(record));
    }

    private static void put(TagStore store, Object... tagsAndValues) {
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            store.put(ProfileFactory.create((Integer) tagsAndValues[i], bytes((String) tagsAndValues[i + 1])));
        }
    }

    private static KeyPair keys(int bits) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(bits, RSAKeyGenParameterSpec.F0));
        return generator.generateKeyPair();
    }

    /** The key's modulus in hex, without the sign byte. */
    private static String modulus(KeyPair key) {
        return hex(((RSAPublicKey) key.getPublic()).getModulus().toByteArray()).substring(2);
    }

    static byte[] bytes(String hex) {
        return HexFormat.of().parseHex(hex);
    }

    private static String hex(byte[] bytes) {
        return HexFormat.of().withUpperCase().formatHex(bytes);
    }

    private static TagStore store() {
        return new TagStore(new HashMap<>());
    }
}
