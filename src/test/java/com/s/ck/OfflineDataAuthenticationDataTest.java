package com.s.ck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.dp.ByteInfo;
import com.sdk.oda.SignedDataVerificationStep;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import com.galvevik.keyretrieval.PublicKeyRetriever;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

import org.junit.Test;

public class OfflineDataAuthenticationDataTest {

    @Test
    public void signedDataNotAsLongAsTheIccModulusFailsOdaAndAborts() {
        ProcessingData processing = new ProcessingData();
        processing.business().tlvs.add(new Tlv("9F4B", new byte[] {1, 2, 3}));
        OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(processing, null, null, null, null,
                new Tlv("9F47", new byte[] {3}), null, "A000000152", null);
        oda.setDynamicData(new byte[4]);

        StepContext<OfflineDataAuthenticationData> context = new StepContext<>(oda, processing, null, null);
        context.start(new StepChain<>().add(new SignedDataVerificationStep()));

        assertEquals(StepContext.Outcome.ABORTED, context.outcome());
        assertTrue(processing.terminalVerificationResults().getFirstFlags().isSet(ByteInfo.Bit.THIRD));
        assertNull(oda.getCryptogram());
    }

    @Test
    public void theIssuerKeyIsRecoveredFromItsCertificateWithTheCaKey() throws Exception {
        byte[] issuerKey = new byte[64];
        Arrays.fill(issuerKey, (byte) 0x5A);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F0));
        java.security.KeyPair ca = generator.generateKeyPair();
        BigInteger modulus = ((RSAPublicKey) ca.getPublic()).getModulus();

        // 6A 02, issuer id 541333FF, expiry 12/99, serial, SHA-1 and RSA, key length 64, exponent length 1, key, BB, hash, BC.
        byte[] record = new byte[128];
        Arrays.fill(record, (byte) 0xBB);
        System.arraycopy(new byte[] {0x6A, 2, 0x54, 0x13, 0x33, (byte) 0xFF, 0x12, (byte) 0x99, 0, 0, 1, 1, 1, 64, 1}, 0, record, 0, 15);
        System.arraycopy(issuerKey, 0, record, 15, 64);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(record, 1, 106);
        System.arraycopy(sha1.digest(new byte[] {3}), 0, record, 107, 20);
        record[127] = (byte) 0xBC;
        byte[] signed = new BigInteger(1, record).modPow(((RSAPrivateKey) ca.getPrivate()).getPrivateExponent(), modulus).toByteArray();

        ProcessingData processing = new ProcessingData();
        processing.business().tlvs.add(new Tlv("57", new byte[] {0x54, 0x13, 0x33, 0x00, 0x12, 0x34, 0x56, 0x78, (byte) 0xD2, 0x51, 0x2F}));
        OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(processing,
                new Tlv("90", Arrays.copyOfRange(signed, signed.length - 128, signed.length)), new Tlv("9F32", new byte[] {3}), null,
                null, null, null, "A000000152", new TerminalCAPublicKey(modulus.toString(16).toUpperCase(), "03"));
        PublicKeyRetriever issuer = oda.getState().getValue();

        assertTrue(issuer.results().getOverall());
        assertArrayEquals(issuerKey, issuer.outcome());

        // A card whose PAN starts otherwise is not the one the issuer certificate is for.
        processing.business().tlvs.set(0, new Tlv("57", new byte[] {0x54, 0x13, 0x34, 0x00, (byte) 0xD2}));
        OfflineDataAuthenticationData other = new OfflineDataAuthenticationData(processing, issuer.getConfig().getCertificate(),
                new Tlv("9F32", new byte[] {3}), null, null, null, null, "A000000152", oda.caPublicKey);
        assertFalse(other.getState().getValue().isPermitted());
        assertTrue(other.getState().getValue().verify(new byte[0]));
    }
}
