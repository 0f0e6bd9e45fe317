package com.sdk.oda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.sdad.SignedDataStep;
import com.s.ck.OfflineDataAuthenticationData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Arrays;

import org.junit.Test;

public class SignedDataVerificationStepTest {

    @Test
    public void verifiedSignedDynamicDataGivesTheDynamicNumberAndCryptogram() throws Exception {
        // 6A 05 01, dynamic data (number 1234, CID 80, cryptogram, hash of the empty transaction data), BB, hash, BC.
        byte[] record = new byte[128];
        Arrays.fill(record, (byte) 0xBB);
        System.arraycopy(new byte[] {0x6A, 5, 1, 32, 2, 0x12, 0x34, (byte) 0x80, 1, 2, 3, 4, 5, 6, 7, 8}, 0, record, 0, 16);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        System.arraycopy(sha1.digest(new byte[0]), 0, record, 16, 20);
        byte[] unpredictable = {9, 8, 7, 6};
        sha1.update(record, 1, 106);
        System.arraycopy(sha1.digest(unpredictable), 0, record, 107, 20);
        record[127] = (byte) 0xBC;

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        RSAPrivateCrtKey icc = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
        byte[] signed = new BigInteger(1, record).modPow(icc.getPrivateExponent(), icc.getModulus()).toByteArray();
        ProcessingData processing = new ProcessingData();
        processing.unpredictableNumber = unpredictable;
        processing.cardTlvs().add(new Tlv("9F4B", Arrays.copyOfRange(signed, signed.length - 128, signed.length)));
        processing.cardTlvs().add(new Tlv("9F27", new byte[] {(byte) 0x80}));
        OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(processing, null, null, null, null,
                new Tlv("9F47", icc.getPublicExponent().toByteArray()), null, "A000000152", null);
        byte[] modulus = icc.getModulus().toByteArray();
        oda.setDynamicData(Arrays.copyOfRange(modulus, modulus.length - 128, modulus.length));

        StepContext<OfflineDataAuthenticationData> context = new StepContext<>(oda, processing, null, null);
        // The kernel's SDAD step runs the verification over the offline data authentication data.
        context.start(new StepChain<>().add(new SignedDataStep()));

        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        assertArrayEquals(new byte[] {0x12, 0x34}, processing.dynamicNumber);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, oda.getCryptogram());
    }
}
