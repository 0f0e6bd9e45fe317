package com.lorlatec.record;

import com.lorlatec.authdata.RecoveredData;
import com.gardatia.bytes.ByteRange;
import com.s.ds.ByteExtensionsKt;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

/**
 * Splits the bytes in read order: header, trailer, flags, prefix, parsed block, middle, 20-byte
 * digest and 1-byte suffix.
 */
public final class RecoveredDataRecord implements RecoveredData {

    private final byte[] header;

    public final byte[] trailer;

    private final byte[] suffix;

    private final AtomicInteger offset;

    private final byte[] data;

    private final int fixedLength;

    public final RecordParser parser;

    public final byte[] digest;

    public final byte[] middle;

    public final byte[] flags;

    public final byte[] prefix;

    private final ByteRange copier;

    public RecoveredDataRecord(byte[] data, ByteRange copier, boolean validate) {
        super();
        this.data = data;
        this.copier = copier;
        this.offset = new AtomicInteger(0);
        this.fixedLength = 21;
        // Fields are read in order; the fourth byte gives the length of the parsed block
        this.header = this.read(1);
        this.trailer = this.read(1);
        this.flags = this.read(1);
        final byte[] prefix = this.prefix = this.read(1);
        // The prefix byte is signed, so values of 0x80 and above give a negative length.
        this.parser = new RecordParser(this.read(ArraysKt.first(prefix)), validate, this.copier);
        // The 21 covers the digest and suffix, so the middle takes the rest. With 50 bytes and a
        // block of 10, the offset is 14, and 50-(14+21) leaves 15.
        this.middle = this.read(data.length - (this.offset.get() + fixedLength));
        this.digest = this.read(20);
        this.suffix = this.read(1);
    }

    @Override
    public byte[] getHeader() {
        return this.header;
    }

    @Override
    public byte[] getTrailer() {
        return this.trailer;
    }

    @Override
    public byte[] getSuffix() {
        return this.suffix;
    }

    /**
     * Advances the offset by size, then copies from the old offset to the new one.
     */
    private byte[] read(int size) {
        return this.copier.copyRange(this.data, this.offset.getAndAdd(size), this.offset.get());
    }

    @Override
    public String toString() {
        return ByteExtensionsKt.toHex(this.data);
    }

}
