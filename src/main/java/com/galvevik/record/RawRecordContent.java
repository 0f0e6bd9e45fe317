package com.galvevik.record;

import com.s.ab.ResponseContent;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A record the card answered without a record template (70): its bytes as they came. */
public final class RawRecordContent implements ResponseContent {
    private final byte[] data;

    public RawRecordContent(byte[] data) {
        this.data = data;
    }

    /** Without a record template there are no data objects to read. */
    @Override
    public List<Tlv> tlvList() {
        return Collections.emptyList();
    }

    @Override
    public byte[] toByteArray() {
        return data.clone();
    }

    @Override
    public void clear() {
        Arrays.fill(data, (byte) 0);
    }
}
