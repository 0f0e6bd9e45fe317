/*
 * Handles the certificate whose identifier is ten bytes. The base constructor parses the fields,
 * then calls recover to rebuild the modulus, assembleData to build the bytes checked against the
 * certificate hash, and the two check factories, all before this constructor finishes. The static
 * memory sampler shares no state with the certificate.
 */
package com.s.cert;

import com.s.fj.ArrayEqualityCheck;
import com.s.fj.SeedCheck;
import com.sdk.channel.DolBuilder;
import com.s.errors.KernelException;
import com.s.tasks.NameCache;
import com.s.gn.Assessment;
import com.s.util.Bytes;

public final class IccPublicKeyCertificate extends PublicKeyCertificate {
    public static int cachedFreeMemory;
    public static int lastProbe;

    /**
     * Arguments pass on as certificate, exponent, extra modulus bytes, the identifier's comparison
     * value, appended signed data, total length and identifier length 10.
     */
    public IccPublicKeyCertificate(byte[] issuerCertificate, byte[] olive, byte[] caPublicKeyRemainderData,
                   byte[] unpredictableNumberData,
                   int iccPublicKeyCertificateLength,
                   byte[] finalPan, DolBuilder dolBuilder) {
        super(issuerCertificate, olive, caPublicKeyRemainderData, unpredictableNumberData,
                finalPan, iccPublicKeyCertificateLength, 10, dolBuilder);
    }

    @Override
    protected final void recover() {
        NameCache cache = this.nameCache;
        recovered = new byte[modulusLength];
        // Example: totalLength 128 and modulusLength 80 give 6, so all 80 bytes come from the
        // certificate; modulusLength 100 exceeds 86 and gives 0.
        int queryLength =
                (modulusLength <= this.totalLength - 42) ? (this.totalLength - 42 - modulusLength) : 0;
        try {
            // a zero query length means the modulus is completed by the extra bytes
            if (queryLength == 0 && extra != null) {
                // Offset 21 is just past the exponent-length byte at 10 plus the identifier
                // length; a too-short certificate or over-long extra makes arraycopy throw, and
                // the catch turns that into a KernelException.
                System.arraycopy(this.certificate, 21, recovered, 0, modulusLength - extra.length);
                System.arraycopy(extra, 0, recovered, modulusLength - extra.length, extra.length);
            } else {
                System.arraycopy(this.certificate, 21, recovered, 0, modulusLength);
            }
        } catch (Exception e) {
            NameCache failureCache = this.nameCache;
            throw new KernelException("Incorrect ICC Public Key Modulus Information");
        }
    }

    @Override
    protected final byte[] assembleData() {
        // Drops the header byte and the 21 trailing hash and trailer bytes, then appends extra,
        // exponent and any sdkData; a 128-byte certificate with 36 extra and 3 exponent bytes
        // gives 145 bytes.
        byte[] data = new byte[certificate.length + extra.length + exponent.length - 22];
        if (sdkData != null) {
            data = new byte[certificate.length + extra.length + exponent.length - 22 + sdkData.length];
        }
        System.arraycopy(certificate, 1, data, 0, certificate.length - 22);
        System.arraycopy(extra, 0, data, certificate.length - 22, extra.length);
        NameCache extraCache = this.nameCache;
        Bytes.wrap(extra).toHex();
        System.arraycopy(exponent, 0, data, certificate.length + extra.length - 22, exponent.length);
        NameCache exponentCache = this.nameCache;
        Bytes.wrap(exponent).toHex();
        NameCache dataCache = this.nameCache;
        Bytes.wrap(data).toHex();
        if (sdkData != null) {
            System.arraycopy(sdkData, 0, data, certificate.length + extra.length + exponent.length - 22,
                    sdkData.length);
        }
        NameCache finalCache = this.nameCache;
        Bytes.wrap(data).toHex();

        return data;
    }

    @Override
    protected final Assessment<Boolean> createRemainderCheck() {
        return new ArrayEqualityCheck(remainder, fragment);
    }

    @Override
    protected final Assessment<Boolean> createExponentCheck() {
        return new SeedCheck(variant[0]);
    }

    /**
     * Reads the runtime's free memory on call 0 and every 8,010,000th call after, narrowing it to
     * int, and otherwise returns the cached value.
     */
    public static int sampleFreeMemory() {
        int probe = lastProbe;
        boolean shouldProbe = probe % 8010000 == 0;
        lastProbe = probe + 1;
        if (shouldProbe) {
            cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
        }
        return cachedFreeMemory;
    }
}
