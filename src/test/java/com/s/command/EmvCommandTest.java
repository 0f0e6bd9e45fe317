package com.s.command;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class EmvCommandTest {

    private static byte[] hex(String s) {
        return com.s.ds.ByteExtensionsKt.hexStringToBytes(s);
    }

    @Test
    public void commandsEncodeHeaderDataAndLe() {
        // SELECT by DF name of the PPSE: 00 A4 04 00, Lc 0E, the name, Le 00.
        byte[] ppse = "2PAY.SYS.DDF01".getBytes();
        assertArrayEquals(hex("00A404000E325041592E5359532E444446303100"), new SelectCommand(ppse).toByteArray());
        // READ RECORD 1 of SFI 2: P2 = 2 << 3 | 4, no data.
        assertArrayEquals(hex("00B2011400"), new EmvCommand((byte) 1, (byte) 2).toByteArray());
        // GENERATE AC asking for an ARQC (P1 80) with the CDOL1 data.
        assertArrayEquals(hex("80AE8000030102AB00"), new EmvCommand((byte) 0x80, hex("0102AB")).toByteArray());
    }
}
