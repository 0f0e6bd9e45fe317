package com.s.hex;

import com.s.util.Bytes;

/**
 * A byte sequence under the names the contactless reader (com/s/fv) calls; {@link Bytes} is the one kind there is.
 */
public interface HexData extends com.s.data.ByteValue {

    String toHex();

    /** The bytes read as a big-endian int. */
    int intValue();

    /** Adds these bytes at the end. */
    void append(HexData other);

    /** This many zero bytes. */
    static HexData of(int length) {
        return Bytes.allocate(length);
    }

    static HexData wrap(byte[] bytes) {
        return Bytes.wrap(bytes);
    }
}
