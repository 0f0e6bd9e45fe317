/*
 * Gathers byte arrays in order and copies them into one array only when toByteArray runs. Every
 * append path and clear keep the chunk list and the running length in step, and toByteArray sizes
 * its output from that length. A null array, byte, encodable or TLV passed alone is skipped.
 */
package com.s.buffer;

import com.sdk.common.ByteArrayConvertible;
import com.sdk.common.Clearable;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects byte arrays and joins them into a single array.
 */
public final class BytesBuilder implements Clearable {

    /**
     * Arrays are kept by reference, so changing one after appending it changes what toByteArray
     * later returns.
     */
    private final List<byte[]> chunks = new ArrayList<>();
    private int length;

    @Override
    public final void clear() {

        chunks.clear();
        length = 0;
    }

    public final BytesBuilder append(byte[] bArr) {

        if (bArr != null) {

            chunks.add(bArr);
            length += bArr.length;
        }

        return this;
    }

    public final BytesBuilder appendBuffer(BytesBuilder buffer) {
        chunks.addAll(buffer.chunks);
        length += buffer.length;

        return this;
    }

    @SuppressWarnings("unused")
    public final BytesBuilder appendEncodable(ByteArrayConvertible tlv) {
        return append(tlv != null ? tlv.toByteArray() : null);
    }

    @SuppressWarnings("unused")
    public final BytesBuilder appendByte(Byte b) {
        return b != null ? append(new byte[]{b.byteValue()}) : this;
    }

    @SuppressWarnings("unused")
    public final BytesBuilder appendAll(List<? extends ByteArrayConvertible> list) {

        // A null list or a null element throws here, unlike the single-item methods, which skip
        // nulls.
        for (ByteArrayConvertible encodable : list) {

            append(encodable.toByteArray());
        }

        return this;
    }

    /** Appends the TLV whole (tag, length and value); a null one is skipped. */
    public final BytesBuilder append(com.talrolio.mpos.sdk.core.emv.tlv.Tlv tlv) {
        return append(tlv != null ? tlv.toByteArray() : null);
    }

    /** Appends each TLV whole: tag, length and value. */
    public final BytesBuilder appendTlvs(List<com.talrolio.mpos.sdk.core.emv.tlv.Tlv> tlvs) {
        for (com.talrolio.mpos.sdk.core.emv.tlv.Tlv tlv : tlvs) {
            append(tlv.toByteArray());
        }
        return this;
    }

    public final byte[] toByteArray() {

        final byte[] preprocess = new byte[length];
        int i = 0;

        for (byte[] bytes : chunks) {

            // Example: chunks [1,2] then [3] give length 3; the first copy fills positions 0 and
            // 1, the second fills position 2, yielding [1,2,3].
            System.arraycopy(bytes, 0, preprocess, i, bytes.length);
            i += bytes.length;
        }

        return preprocess;
    }
}
