package com.talrolio.mpos.sdk.core.emv.tlv;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One BER-TLV data object: a hex tag, its content bytes and, when parsed, the index just past its
 * last byte in the source buffer. Java callers use the Kotlin default-argument form
 * (tag, content, lastByteIndex, length, mask, marker); mask bit 2 leaves content null, bit 4
 * leaves lastByteIndex 0 and bit 8 takes the length from the content.
 */
public class Tlv {
    private final String tag;
    private byte[] content;
    private final int lastByteIndex;
    private final int length;

    public Tlv(String tag, byte[] content, int lastByteIndex, int length) {
        this.tag = tag;
        this.content = content;
        this.lastByteIndex = lastByteIndex;
        this.length = length;
    }

    public Tlv(String tag, byte[] content, int lastByteIndex, int length, int mask, DefaultConstructorMarker marker) {
        this(tag, (mask & 2) != 0 ? null : content, (mask & 4) != 0 ? 0 : lastByteIndex,
                (mask & 8) != 0 ? contentLength((mask & 2) != 0 ? null : content) : length);
    }

    public Tlv(String tag, byte[] content) {
        this(tag, content, 0, 0, 12, null);
    }

    /** A data object whose value is the bytes of value (a bitmap or flag register). */
    public Tlv(String tag, com.sdk.common.ByteArrayConvertible value) {
        this(tag, value.toByteArray());
    }

    public Tlv(String tag) {
        this(tag, null, 0, 0, 14, null);
    }

    private static int contentLength(byte[] content) {
        return content == null ? 0 : content.length;
    }

    public final String getTag() {
        return tag;
    }

    public final byte[] getContent() {
        return content;
    }

    public final void setContent(byte[] content) {
        this.content = content;
    }

    public final int getLastByteIndex() {
        return lastByteIndex;
    }

    public final int getLength() {
        return length;
    }

    /**
     * True when bit 6 of the first tag byte is set (a template holding further TLVs).
     */
    public final boolean isConstructed() {
        return tag.length() >= 2 && (Integer.parseInt(tag.substring(0, 2), 16) & 0x20) != 0;
    }

    /**
     * Tag bytes, BER length (short form below 128, else 0x81/0x82 prefixed) and content.
     */
    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < tag.length(); i += 2) {
            out.write(Integer.parseInt(tag.substring(i, i + 2), 16));
        }
        int size = contentLength(content);
        if (size > 0xFF) {
            out.write(0x82);
            out.write(size >> 8);
        } else if (size > 0x7F) {
            out.write(0x81);
        }
        out.write(size & 0xFF);
        if (content != null) {
            out.write(content, 0, size);
        }
        return out.toByteArray();
    }

    /**
     * Overwrites the content with zeros; the array stays the same object.
     */
    public final void clear() {
        if (content != null) {
            Arrays.fill(content, (byte) 0);
        }
    }

    public final Tlv copy() {
        return new Tlv(tag, content == null ? null : content.clone(), lastByteIndex, length);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Tlv)) return false;
        Tlv tlv = (Tlv) other;
        return tag.equals(tlv.tag) && Arrays.equals(content, tlv.content)
                && lastByteIndex == tlv.lastByteIndex && length == tlv.length;
    }

    @Override
    public int hashCode() {
        return (tag.hashCode() * 31 + Arrays.hashCode(content)) * 31 + lastByteIndex * 31 + length;
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        if (content != null) {
            for (byte b : content) hex.append(String.format("%02X", b));
        }
        return "Tlv(tag=" + tag + ", content=" + hex + ", length=" + length + ")";
    }
}
