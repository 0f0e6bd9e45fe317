/*
 * Handles the certificate whose identifier is four bytes and that has no appended signed data; the
 * base constructor calls its recover, assembleData and check factories in turn.
 */
package com.s.cert;

import com.s.check.IssuerFormatCheck;
import com.s.fj.PrefixMatchCheck;
import com.sdk.channel.DolBuilder;
import com.s.errors.KernelException;
import com.s.tasks.NameCache;
import com.s.gn.Assessment;

public final class IssuerPublicKeyCertificate extends PublicKeyCertificate {

    /**
     * tagList becomes the value the identifier is compared with, and significantBitsBytesCount the
     * total length tested in recover.
     */
    public IssuerPublicKeyCertificate(byte[] issuerPublicKeyCertificate, byte[] exps,
                     byte[] issuerPublicKeyRemainder,
                     byte[] tagList, int significantBitsBytesCount, DolBuilder dolBuilder) {
        super(issuerPublicKeyCertificate, exps, issuerPublicKeyRemainder,
                tagList, null, significantBitsBytesCount, 4, dolBuilder);
    }

    @Override
    protected final void recover() {
        NameCache cache = this.nameCache;
        recovered = new byte[modulusLength];
        // The threshold is 36, not 42, because the identifier is six bytes shorter; totalLength
        // 128 with modulusLength 92 gives 0, so extra completes the modulus.
        int queryModulusLength =
                modulusLength <= this.totalLength - 36 ? this.totalLength - 36 - modulusLength : 0;
        try {
            // a zero query length means the modulus is completed by the extra bytes
            if (queryModulusLength == 0 && extra != null) {
                // Offset 15 is just past the exponent-length byte at position 14.
                System.arraycopy(this.certificate, 15, recovered, 0, modulusLength - extra.length);
                System.arraycopy(extra, 0, recovered, modulusLength - extra.length, extra.length);
            } else {
                System.arraycopy(this.certificate, 15, recovered, 0, modulusLength);
            }
        } catch (Exception e) {
            NameCache failureCache = this.nameCache;
            throw new KernelException("Incorrect Issuer Public Key Modulus Information");
        }
    }

    @Override
    protected final byte[] assembleData() {
        // Same layout as the ICC data without appended data: the certificate minus its first byte
        // and last 21, then extra, then exponent.
        byte[] dataBlock =
                new byte[certificate.length + extra.length + exponent.length - 22];
        System.arraycopy(certificate, 1, dataBlock, 0, certificate.length - 22);
        System.arraycopy(extra, 0, dataBlock, certificate.length - 22, extra.length);
        System.arraycopy(exponent, 0, dataBlock, certificate.length + extra.length - 22,
                exponent.length);
        return dataBlock;
    }

    @Override
    protected final Assessment<Boolean> createRemainderCheck() {
        return new PrefixMatchCheck(remainder, fragment);
    }

    @Override
    protected final Assessment<Boolean> createExponentCheck() {
        return new IssuerFormatCheck(variant[0]);
    }

}
