/*
 * Splits a raw message into fields at construction by reading consecutive slices through the
 * RangeCopier, while an AtomicInteger tracks the read position. The message is laid out as short
 * fixed-width header fields, an IV of the given length, a variable payload, 20 suffix bytes and a
 * final check byte. body wraps the payload cut to the length in its size byte.
 */
package com.sdk.message;

import com.sdk.bytes.RangeCopier;
import com.s.ds.ByteExtensionsKt;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

public final class ParsedMessage implements Message {
    private final byte[] raw;
    private final RangeCopier copier;
    private final AtomicInteger counter;
    public final byte[] headerBytes;
    public final byte[] indexBytes;
    public final byte[] ivBytes;
    public final byte[] typeBytes;
    public final byte[] codeBytes;
    public final byte[] flagBytes;
    public final byte[] trackBytes;
    public final byte[] sizeBytes;
    public final byte[] dataBytes;
    public final byte[] payloadBytes;
    public final byte[] trimmedPayload;
    public final byte[] suffixBytes;
    public final byte[] checkBytes;

    public ParsedMessage(byte[] raw, RangeCopier copier, int ivLength) {
        super();
        this.raw = raw;
        this.copier = copier;
        this.counter = new AtomicInteger(0);
        // The slices must run in this order because each one advances the shared position. With
        // ivLength 8, the fixed fields end at offset 1+1+8+2+3+1+1+1+1 = 19.
        this.headerBytes = this.slice(1);
        this.indexBytes = this.slice(1);
        this.ivBytes = this.slice(ivLength);
        this.typeBytes = this.slice(2);
        this.codeBytes = this.slice(3);
        this.flagBytes = this.slice(1);
        this.trackBytes = this.slice(1);
        this.sizeBytes = this.slice(1);
        this.dataBytes = this.slice(1);
        // The payload takes everything except the last 21 bytes.
        byte[] payload = this.slice(this.raw.length - (this.counter.get() + 21));
        this.payloadBytes =
                payload;
        // The size byte is read unsigned (0 to 255). A longer payload is cut to that many bytes
        // and a shorter one is kept whole; for example, 20 payload bytes with size 12 leave 12.
        int size = Byte.toUnsignedInt(ArraysKt.first(this.sizeBytes));
        payload = payload.length > size ? ArraysKt.copyOfRange(payload, 0, size) : payload;
        this.trimmedPayload =
                payload;
        // Read after the payload, so the suffix and the check byte are the final 21 bytes of the
        // message.
        this.suffixBytes = this.slice(20);
        this.checkBytes = this.slice(1);
    }

    @Override
    public byte[] getHeader() {
        return this.headerBytes;
    }

    @Override
    public byte[] getIndex() {
        return this.indexBytes;
    }

    @Override
    public byte[] getCheck() {
        return this.checkBytes;
    }

    /** The payload cut to its size byte. */
    @Override
    public Object body() {
        return new MessageBody(this.trimmedPayload);
    }


    // Copies the next bytes of the given length and advances the read position.
    private final byte[] slice(int length) {
        // getAndAdd returns the old position and get then returns the new one, so the copied range
        // runs from start to start + length.
        return copier.copyRange(this.raw, counter.getAndAdd(length), counter.get());
    }

    @Override
    public String toString() {
        String text = ByteExtensionsKt.toHex(raw);
        return text;
    }
}
