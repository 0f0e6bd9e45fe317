/*
 * Holds one flag in the EIGHTH bit of a ByteInfo created with a size argument of 1. setFlag writes
 * that bit, and toByteArray and clear pass straight through to the same ByteInfo.
 */
package com.s.cj;

public final class FlagData implements com.sdk.common.ByteData {
    public com.s.dp.ByteInfo byteInfo;
    final int bufferSize = 31;

    public FlagData() {
        com.s.dp.ByteInfo info =
                new com.s.dp.ByteInfo(null, 1, null);
        this.byteInfo = info;
    }

    public final void setFlag(boolean flag) {
        this.byteInfo.set(com.s.dp.ByteInfo.Bit.EIGHTH, flag);
    }


    @Override
    public byte[] toByteArray() {
        byte[] bytes = this.byteInfo.toByteArray();
        return bytes;
    }

    @Override
    public void clear() {
        this.byteInfo.reset();
    }
}
