package com.sdk.message;

import static org.junit.Assert.assertArrayEquals;

import kotlin.collections.ArraysKt;

import org.junit.Test;

public class ParsedMessageTest {

    @Test
    public void fieldsAreSlicedInOrderAndThePayloadCutToItsSize() {
        byte[] raw = new byte[13 + 4 + 21];
        raw[0] = 0x10;          // header
        raw[1] = 0x01;          // index
        raw[2] = 0x7A;          // IV (2 bytes), then type (2), code (3), flag, track
        raw[11] = 3;            // size: 3 of the 4 payload bytes count
        raw[12] = 0x55;         // data, then the payload
        raw[13] = 1; raw[14] = 2; raw[15] = 3; raw[16] = 4;
        raw[37] = 0x0C;         // after the 20 suffix bytes, the check byte
        ParsedMessage message = new ParsedMessage(raw, ArraysKt::copyOfRange, 2);
        assertArrayEquals(new byte[] {0x10}, message.getHeader());
        assertArrayEquals(new byte[] {0x01}, message.getIndex());
        assertArrayEquals(new byte[] {0x7A, 0}, message.ivBytes);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, message.payloadBytes);
        assertArrayEquals(new byte[] {1, 2, 3}, message.trimmedPayload);
        assertArrayEquals(new byte[] {0x0C}, message.getCheck());
    }
}
