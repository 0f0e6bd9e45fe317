package com.s.cert;

import com.s.check.DateFormatCheck;
import com.s.check.ExpiryCheck;
import com.s.check.HeaderCheck;
import com.s.check.IndicatorCheck;
import com.s.fj.TidCounterCheck;
import com.s.check.TrailerCheck;
import com.s.fj.TransformedBytesCheck;
import com.sdk.channel.DolBuilder;
import com.s.errors.KernelException;
import com.s.tasks.NameCache;
import com.s.gn.Assessment;
import com.s.gn.AllOfAssessmentGroup;

public abstract class PublicKeyCertificate implements PublicKey {

    protected final byte[] certificate;
    /**
     * Identifier bytes that follow the format byte
     */
    protected final byte[] remainder;

    /**
     * Completes the recovered modulus when the certificate has no room for it; empty when the card gave none
     */
    protected final byte[] extra;
    /**
     * Public key exponent
     */
    protected byte[] exponent;

    /**
     * Compared with the identifier by the remainder check
     */
    protected final byte[] fragment;
    /**
     * Used with the modulus length to decide whether {@link #extra} completes the modulus
     */
    protected final int totalLength;
    /**
     * Appended to the signed data when present; nullable
     */
    protected final byte[] sdkData;
    protected byte[] recovered;
    /**
     * First byte of the certificate
     */
    private byte[] header;
    /**
     * Certificate format byte
     */
    protected final byte[] variant;
    /**
     * Two bytes following the identifier
     */
    private byte[] lengthBytes;
    /**
     * Three bytes following {@link #lengthBytes}
     */
    private byte[] certificateData;
    /**
     * Indicator byte following {@link #certificateData}
     */
    private byte[] algorithmByte;
    /**
     * Indicator byte following {@link #algorithmByte}
     */
    private byte[] hashByte;
    /**
     * Public key modulus length
     */
    private byte[] modulusLenByte;
    protected final int modulusLength;
    /**
     * Public key exponent length
     */
    private byte[] expLenByte;
    private int expLength;
    /**
     * Hash carried in the certificate, 20 bytes ending before the last byte
     */
    private byte[] certHash;
    private final DolBuilder dolBuilder;
    private int mBitCount = 1;
    private int mCount = 1;
    protected NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    protected PublicKeyCertificate(byte[] certifates, byte[] exps, byte[] exponentMasks,
                      byte[] staticDataAuthenticationTagLists, byte[] icDynamicNumbers,
                      int modulusLength, int lastModulus, DolBuilder dolBuilder) {

        try {
            this.extra = exponentMasks == null ? new byte[0] : exponentMasks;
            this.totalLength = modulusLength;
            this.certificate = certifates;
            this.fragment = staticDataAuthenticationTagLists;
            this.sdkData = icDynamicNumbers;
            this.dolBuilder = dolBuilder;
            // split the certificate into its fields; lastModulus is the identifier length
            this.header = new byte[1];
            System.arraycopy(certifates, 0, this.header, 0, 1);
            this.variant = new byte[1];
            System.arraycopy(certifates, 1, this.variant, 0, 1);
            this.remainder = new byte[lastModulus];
            System.arraycopy(certifates, 2, this.remainder, 0, lastModulus);
            this.lengthBytes = new byte[2];
            System.arraycopy(certifates, 2 + lastModulus, this.lengthBytes, 0, 2);
            this.certificateData = new byte[3];
            System.arraycopy(certifates, 4 + lastModulus, this.certificateData, 0, 3);
            this.algorithmByte = new byte[1];
            System.arraycopy(certifates, 7 + lastModulus, this.algorithmByte, 0, 1);
            this.hashByte = new byte[1];
            System.arraycopy(certifates, 8 + lastModulus, this.hashByte, 0, 1);
            this.modulusLenByte = new byte[1];
            System.arraycopy(certifates, 9 + lastModulus, this.modulusLenByte, 0, 1);
            this.modulusLength = modulusLenByte[0] & 0xFF;
            this.expLenByte = new byte[1];
            System.arraycopy(certifates, 10 + lastModulus, this.expLenByte, 0, 1);
            this.expLength = this.expLenByte[0] & 0xFF;
            this.exponent = new byte[expLength];
            System.arraycopy(exps, 0, this.exponent, 0, expLength);
            int hashStartPos = certifates.length - 21;
            byte[] hash = new byte[20];
            System.arraycopy(certifates, hashStartPos, hash, 0, 20);
            this.certHash = hash;
            this.recover();
            Boolean modulusLengthCheckSuccess = Boolean.FALSE;
            AllOfAssessmentGroup builder = new AllOfAssessmentGroup();
            builder.add(new TransformedBytesCheck(this.assembleData(), this.certHash, dolBuilder));
            builder.add(createExponentCheck());
            builder.add(new HeaderCheck(header[0]));
            builder.add(new TrailerCheck(certifates[certifates.length - 1]));
            builder.add(createRemainderCheck());
            builder.add(new DateFormatCheck(lengthBytes));
            builder.add(new ExpiryCheck(lengthBytes));
            builder.add(new TidCounterCheck(algorithmByte[0]));
            builder.add(new IndicatorCheck(this.hashByte[0]));

            if (modulusLengthCheckSuccess.equals(builder.performAssessment())) {
                throw new KernelException("Assessment on Public Key Certificate failed");
            }
        } catch (Exception e) {
            throw new KernelException(e);
        }
    }

    protected abstract void recover();

    protected abstract Assessment<Boolean> createExponentCheck();

    protected abstract Assessment<Boolean> createRemainderCheck();

    protected abstract byte[] assembleData();

    @Override
    public final byte[] getCertificateData() {
        return this.certificateData;
    }

    @Override
    public final byte[] getRecovered() {
        return this.recovered;
    }

    @Override
    public final byte[] getExponent() {
        return this.exponent;
    }

    @Override
    public final int getModulusLength() {
        return this.modulusLength;
    }
}
