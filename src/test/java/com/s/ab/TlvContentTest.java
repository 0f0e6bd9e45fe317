package com.s.ab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.ds.ByteExtensionsKt;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class TlvContentTest {

    @Test
    public void readRecordResponseGivesItsTagsAndIsWipedOnClear() {
        // Record template 70: track 2 equivalent data, PAN, expiry date.
        byte[] record = ByteExtensionsKt.hexStringToBytes(
                "701B" + "57094761739001010010D2" + "5A0847617390010100105F2403251231");
        TlvContent content = new TlvContent(record);
        List<Tlv> tlvs = content.tlvList();
        assertEquals(List.of("70", "57", "5A", "5F24"), tlvs.stream().map(Tlv::getTag).collect(Collectors.toList()));
        assertArrayEquals(ByteExtensionsKt.hexStringToBytes("4761739001010010"), tlvs.get(2).getContent());

        content.clear();
        assertArrayEquals(new byte[8], tlvs.get(2).getContent());
        assertArrayEquals(new byte[record.length], record);
    }
}
