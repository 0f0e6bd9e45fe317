/*
 * Parses a byte array into a feature record. The first byte is read as flag bits. Three more
 * bytes, each at an index looked up from a Bit constant, give a length, a tag and the start of the
 * payload. Every derived field is computed once in the constructor, and arrays of 3 bytes or fewer
 * get zero or default values. Any error raised during parsing leaves the constructor unchecked
 * through rethrow. clear and toByteArray work directly on the array that was passed in.
 */
package com.sdk.featuredata;

import com.s.dp.ByteInfo;
import com.sdk.common.ByteData;
import com.s.dr.TlvParser;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class FeatureRecord implements ByteData {
    /**
     * toByteArray returns this same reference and clear wipes it in place, so every holder of the
     * record shares one buffer.
     */
    private final byte[] data;
    private final com.s.dp.ByteInfo reader
            ;
    private final int tagOffset;
    private final int lengthOffset;
    public final boolean hasPayload;
    private final int tagValue;
    public final int lengthValue;
    public final boolean valid;
    public final boolean hasTag;
    public final byte[] payload;
    public final boolean hasSecondaryStep;

    public final String describe() {
        return ByteData.Companion.describe(this);
    }

    @Override
    public void clear() {
        TlvParser.wipe(this.data);
    }

    @Override
    public byte[] toByteArray() {
        return this.data;
    }

    @Override
    public String toString() {
        return this.describe();
    }

    /**
     * The array is copied first, so the new record and this one can be cleared independently.
     */
    public final FeatureRecord copy() {
        byte[] source = this.data;
        return new FeatureRecord(Arrays.copyOf(source, source.length));
    }

    public FeatureRecord(byte[] data) {
        try {
            this.data = data;
            this.tagOffset = 3;
            this.lengthOffset = 3;
            // Only arrays longer than 3 bytes are parsed. Shorter ones, including an empty one,
            // get length 0, tag 0 and a one-byte zero payload, which also makes them invalid.
            this.hasPayload = data.length > 3;
            // The first byte feeds the flag reader. Without a payload, a ByteInfo built with size
            // argument 1 is used instead, so first() is never called on a short array.
            this.reader = this.hasPayload ? new com.s.dp.ByteInfo(ArraysKt.first(data)) : new com.s.dp.ByteInfo(null, 1, null);
            // Assigned only by a catch just before it breaks out of lookup. The code after the
            // block rethrows it.
            Throwable failure;
            lookup: {
                // Each bit index is read through a method whose name is decoded at runtime.
                int length;
                if (this.hasPayload) {
                    ByteInfo.Bit bit = ByteInfo.Bit.SECOND;
                    int index;
                    try {
                        byte seed = (byte) decodeTable[1];
                        byte seedCopy = (byte) seed;
                        Object[] result = new Object[1];
                        decode(seed, seedCopy, (byte) seedCopy, result);
                        index = (Integer) ByteInfo.Bit.class.getMethod((String) result[0], null).invoke(bit, null);
                    } catch (Throwable e) {
                        failure = e;
                        break lookup;
                    }
                    // The unsigned byte shifted right by 3 keeps its upper five bits, so the
                    // length ranges from 0 to 31. For example, a byte of 0xA8 is 168, and 168 >> 3
                    // is 21.
                    length = com.pos.bytes.ByteUtils.toUnsignedInt(data[index]) >> 3;
                } else {
                    length = 0;
                }
                this.lengthValue = length;
                int tag;
                if (this.hasPayload) {
                    ByteInfo.Bit bit = ByteInfo.Bit.THIRD;
                    int index;
                    try {
                        byte seed = (byte) decodeTable[1];
                        byte seedCopy = (byte) seed;
                        Object[] result = new Object[1];
                        decode(seed, seedCopy, (byte) seedCopy, result);
                        index = (Integer) ByteInfo.Bit.class.getMethod((String) result[0], null).invoke(bit, null);
                    } catch (Throwable e) {
                        failure = e;
                        break lookup;
                    }
                    // The byte is read unsigned, so the tag ranges from 0 to 255, and a byte of
                    // 0x80 gives 128 rather than -128.
                    tag = com.pos.bytes.ByteUtils.toUnsignedInt(data[index]);
                } else {
                    tag = 0;
                }
                this.tagValue = tag;
                byte[] bytes;
                if (this.hasPayload) {
                    ByteInfo.Bit bit = ByteInfo.Bit.FOURTH;
                    int index;
                    try {
                        byte seed = (byte) decodeTable[1];
                        byte seedCopy = (byte) seed;
                        Object[] result = new Object[1];
                        decode(seed, seedCopy, (byte) seedCopy, result);
                        index = (Integer) ByteInfo.Bit.class.getMethod((String) result[0], null).invoke(bit, null);
                    } catch (Throwable e) {
                        failure = e;
                        break lookup;
                    }
                    // The payload runs from the looked-up index through the last byte of the
                    // array.
                    bytes = ArraysKt.copyOfRange(data, index, data.length);
                } else {
                    bytes = new byte[]{(byte)0};
                }
                this.payload = bytes;
                boolean isValid;
                // A record is valid only when the FIRST flag bit is set and both length and tag
                // are nonzero. For example, length 21 with tag 0 gives false.
                if (this.reader.isSet(ByteInfo.Bit.FIRST) && this.lengthValue > 0 && this.tagValue > 0) {
                    isValid = true;
                } else {
                    isValid = false;
                }

                this.valid = isValid;
                this.hasTag = this.reader.isSet(ByteInfo.Bit.THIRD);
                this.hasSecondaryStep = this.reader.isSet(ByteInfo.Bit.SECOND);
                return;
            }
            // Reflection wraps an error thrown by the invoked method in InvocationTargetException,
            // so the cause, when present, is thrown to surface the underlying error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow's unchecked generic cast lets checked exceptions leave the constructor
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills an array of 7 - 4*size bytes, starting from the value 111 - 3*start. Each following
     * byte adds the table entry after the running index, minus one. The result is stored as a
     * String in result[0].
     */
    private static void decode(byte offset, short start, short size, Object[] result)
    {
        int index = 3 - offset * 4;
        int value = 111 - start * 3;
        int length = size * 4;
        byte[] table = decodeTable;
        byte[] out = new byte[7 - length];
        int last = 6 - length;
        int position;
        if (table == null) {
            value = last + index - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            position++;
            value = value + table[index] - 1;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final int decodeSeed = 207;
    private static final byte[] decodeTable = new byte[]{

    };

}
