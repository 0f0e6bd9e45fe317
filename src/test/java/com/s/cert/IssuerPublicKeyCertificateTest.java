package com.s.cert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.s.ds.ByteExtensionsKt;
import com.s.errors.KernelException;
import com.sdk.channel.DolBuilder;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class IssuerPublicKeyCertificateTest {

    private static final byte[] PAN = ByteExtensionsKt.hexStringToBytes("4761739001010010");
    private static final byte[] EXPONENT = {0x03};
    private static final byte[] REMAINDER = {0x55, 0x66};

    /** Recovered data of a 64-byte certificate for a 30-byte issuer key: 28 modulus bytes inside, 2 in the remainder. */
    private static byte[] certificate(byte[] modulusPart) {
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        signed.writeBytes(ByteExtensionsKt.hexStringToBytes("02476173FF129900000101011E01"));
        signed.writeBytes(modulusPart);
        byte[] head = signed.toByteArray();
        ByteArrayOutputStream hashed = new ByteArrayOutputStream();
        hashed.writeBytes(head);
        hashed.writeBytes(REMAINDER);
        hashed.writeBytes(EXPONENT);
        ByteArrayOutputStream cert = new ByteArrayOutputStream();
        cert.write(0x6A);
        cert.writeBytes(head);
        cert.writeBytes(new DolBuilder().digest(hashed.toByteArray()));
        cert.write(0xBC);
        return cert.toByteArray();
    }

    @Test
    public void recoversTheModulusAndRefusesACertificateFailingItsHash() {
        byte[] modulusPart = new byte[28];
        Arrays.fill(modulusPart, (byte) 0x11);
        byte[] cert = certificate(modulusPart);
        IssuerPublicKeyCertificate key = new IssuerPublicKeyCertificate(cert, EXPONENT, REMAINDER, PAN, 64, new DolBuilder());
        byte[] modulus = Arrays.copyOf(modulusPart, 30);
        modulus[28] = 0x55;
        modulus[29] = 0x66;
        assertArrayEquals(modulus, key.getRecovered());
        assertArrayEquals(EXPONENT, key.getExponent());

        cert[20] ^= 1; // a modulus byte the hash no longer covers
        assertThrows(KernelException.class,
                () -> new IssuerPublicKeyCertificate(cert, EXPONENT, REMAINDER, PAN, 64, new DolBuilder()));
    }
}
