package com.sdk.oda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.lorlatec.oda.ByteSignatureMatcher;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SignedDataContextTest {

    @Test
    public void theSignedDynamicDataIsRecoveredWithTheIccKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(1024, BigInteger.valueOf(3)));
        java.security.KeyPair keys = generator.generateKeyPair();
        BigInteger modulus = ((RSAPublicKey) keys.getPublic()).getModulus();

        // 6A, format 05, SHA-1, ICC dynamic data (2-byte number, CID, cryptogram, hash), BB padding, hash, BC.
        byte[] cryptogram = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] dynamic = new byte[32];
        dynamic[0] = 2;
        dynamic[3] = (byte) 0x80;
        System.arraycopy(cryptogram, 0, dynamic, 4, 8);
        byte[] record = new byte[128];
        Arrays.fill(record, (byte) 0xBB);
        record[0] = 0x6A;
        record[1] = 0x05;
        record[2] = 0x01;
        record[3] = 32;
        System.arraycopy(dynamic, 0, record, 4, 32);
        record[127] = (byte) 0xBC;
        byte[] signed = new BigInteger(1, record).modPow(((RSAPrivateKey) keys.getPrivate()).getPrivateExponent(), modulus).toByteArray();

        ByteSignatureMatcher matcher = new ByteSignatureMatcher((byte) 5);
        SignedDataContext context = new SignedDataContext(new Tlv("9F4B", Arrays.copyOfRange(signed, signed.length - 128, signed.length)),
                new Tlv("9F47", new byte[] {3}), new Tlv("9F27", new byte[] {(byte) 0x80}), Arrays.copyOfRange(modulus.toByteArray(), 1, 129),
                new byte[4], matcher, new byte[0], Collections.emptyList(), true);

        assertTrue(matcher.matches(context.recoveredData()));
        assertTrue(context.dynamicData().valid);
        assertArrayEquals(cryptogram, context.dynamicData().cryptogram);
        assertArrayEquals(new byte[] {(byte) 0x80}, context.dynamicData().cryptogramInfo);
    }
}
