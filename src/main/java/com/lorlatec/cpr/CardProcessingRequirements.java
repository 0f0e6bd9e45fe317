/*
 * Wraps a two-byte card processing requirements value and exposes single bits as boolean queries.
 * The parent container splits the input into per-byte ByteInfo entries, and each query reads one
 * bit of either the first or the second byte.
 */
package com.lorlatec.cpr;

import com.sdk.common.ByteInfoContainer;
import com.s.dp.ByteInfo;

public final class CardProcessingRequirements extends ByteInfoContainer {
    private int firstByteIndex;
    private final int secondByteIndex;
    public final ByteInfo firstByte;
    public final ByteInfo secondByte;

    public CardProcessingRequirements(byte[] bytes) {
        super(bytes, 2);
        this.secondByteIndex = 1;
        // firstByteIndex is never assigned, so it holds the int default 0 and this reads the first
        // entry. Both lookups assume the container produced at least two entries.
        this.firstByte = (ByteInfo) getByteInfoList().get(this.firstByteIndex);
        this.secondByte = (ByteInfo) getByteInfoList().get(1);
    }

    public final boolean supportsEighthFlag() {
        return this.firstByte.isSet(ByteInfo.Bit.EIGHTH);
    }

    public final boolean isSignatureRequired() {
        return this.firstByte.isSet(ByteInfo.Bit.SEVENTH);
    }

    public final boolean supportsSixthFlag() {
        return this.firstByte.isSet(ByteInfo.Bit.SIXTH);
    }

    public final boolean supportsSecondByteEighthFlag() {
        return this.secondByte.isSet(ByteInfo.Bit.EIGHTH);
    }

    public final boolean isCvmFallbackToSignatureAllowed() {
        return this.secondByte.isSet(ByteInfo.Bit.SECOND);
    }

    public final boolean isCvmFallbackToNoCvmAllowed() {
        return this.secondByte.isSet(ByteInfo.Bit.FIRST);
    }
}
