package com.s.dr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.ds.ByteExtensionsKt;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class TlvParserTest {

    private static byte[] hex(String s) {
        return ByteExtensionsKt.hexStringToBytes(s);
    }

    @Test
    public void gpoFormat2ResponseParsesIntoItsTags() {
        // 77 template: AIP, AFL (SFI 1 records 1-1), ATC, application cryptogram.
        byte[] gpo = hex("771A82021980940408010100" + "9F360200019F2608A1B2C3D4E5F60718");
        List<Tlv> tlvs = TlvParser.parse(gpo, true, true);
        assertEquals(List.of("77", "82", "94", "9F36", "9F26"),
                tlvs.stream().map(Tlv::getTag).collect(Collectors.toList()));
        assertArrayEquals(hex("1980"), tlvs.get(1).getContent());
        assertArrayEquals(hex("08010100"), tlvs.get(2).getContent());
        assertArrayEquals(hex("A1B2C3D4E5F60718"), TlvParser.extract(gpo, "9F26"));
    }

    @Test
    public void valueLongerThanTheDataIsNotExtracted() {
        // 9F36 says 5 value bytes but only 2 follow.
        assertNull(TlvParser.extract(hex("9F36050001"), "9F36"));
        assertArrayEquals(hex("0001"), TlvParser.extract(hex("9F36020001"), "9F36"));
        // The tag's digits first stand across two bytes (0[61]A), then as a byte of their own.
        assertArrayEquals(hex("55"), TlvParser.extract(hex("061A610155"), "61"));
    }
}
