/*
 * Reads TLV elements from a byte buffer. Each pass skips zero padding, reads a tag, a length field
 * and the value, and passes them to ProfileFactory to build a TerminalBase. parseToMap keys that
 * list by tag, parseKeys reads tag and one-byte length pairs that have no values, and
 * isPrivateClass tests a tag's class bits.
 */
package com.s.parser;

import com.s.emv.BillingKey;
import com.s.emv.ProfileFactory;
import com.s.emv.SeedCounter;
import com.s.emv.TerminalBase;
import com.s.util.Bytes;
import com.s.util.TlvUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses TLV encoded data.
 */
public class TlvParser {

    /**
     * Parses the data starting at the given offset and maps each element by its tag.
     */
    public static Map<Integer, TerminalBase> parseToMap(Bytes data, int initialOffset, TerminalBase profileData) throws Exception {
        // LinkedHashMap preserves the insertion order
        Map<Integer, TerminalBase> lhm = new LinkedHashMap<>();
        // With duplicate tags, put keeps the last element for a key but leaves that key in the
        // position of its first appearance.
        List<TerminalBase> listToMap = parse(data, initialOffset, profileData);
        for (TerminalBase tlv : listToMap) {
            lhm.put(tlv.getTag(), tlv);
        }
        return lhm;
    }

    /**
     * Parses the data starting at offset 0.
     */
    public static List<TerminalBase> parse(Bytes data, TerminalBase profileData) throws Exception {
        return parse(data, 0, profileData);
    }

    private static List<TerminalBase> parse(Bytes data, int initialOffset, TerminalBase profileData) throws Exception {
        List<TerminalBase> result = new ArrayList<>();
        int offset = initialOffset;

        // An initial offset at or past the end returns an empty list without error; a negative one
        // enters the loop and is rejected below.
        while (offset < data.length()) {
            // The input checks run on every pass of the loop
            if (data == null || data.length() <= 0) {
                throw new Exception("Null or empty input data");
            }
            if (offset < 0) {
                throw new Exception("Initial offset cannot be negative");
            }
            if (offset >= data.length()) {
                throw new Exception("Initial offset is beyond the array");
            }

            // Zero bytes between elements are treated as padding; if only zeros remain, the loop
            // ends without error.
            int extendedOffset = skipZeroPadding(data.getBytes(), offset);
            if (extendedOffset >= data.length()) {
                break;
            }
            offset = extendedOffset;

            Bytes tagValue = TlvUtils.readTag(data.getBytes(), offset);

            if (data.length() <= offset + tagValue.length()) {
                throw new Exception("Not enough data in length field (no length field)");
            }

            int lengthLength = TlvUtils.lengthFieldSize(data.get(offset + tagValue.length()));
            long lengthValue = TlvUtils.readLength(data.getBytes(), offset + tagValue.length());
            if (lengthValue > 1342177271L) {
                throw new Exception("The length part represents too big number. Max is 1342177271");
            }
            // For example, a one-byte tag at offset 0 with a one-byte length field of 5 needs at
            // least 1 + 1 + 5 = 7 bytes.
            if (data.length() < offset + tagValue.length() + lengthLength + lengthValue) {
                throw new Exception("Not enough data in value field");
            }

            // The limit checked above is below Integer.MAX_VALUE, so this cast to int cannot
            // overflow.
            Bytes valueValue = Bytes.allocate((int) lengthValue);
            Bytes.dispatch(
                    new Object[]{valueValue, 0, data.getBytes(), offset + tagValue.length() + lengthLength, (int) lengthValue},
                    SeedCounter.next(), 1694698354,
                    SeedCounter.next(), -1694698351,
                    SeedCounter.next(), SeedCounter.next());

            TerminalBase tlv = ProfileFactory.create(TlvUtils.toInt(tagValue.getBytes()), valueValue.getBytes(), profileData);
            result.add(tlv);

            // The advance adds the byte length of the re-encoded tag, the length field and the
            // stored value, for example 2 + 1 + 5 = 8 for a two-byte tag with a five-byte value;
            // these must match the bytes just read for the next element to line up.
            offset += Bytes.fromInt(tlv.getTag()).length() + lengthLength + tlv.getTerminal().length();
        }

        return result;
    }

    /**
     * Parses a list of tags, each followed by a single length byte.
     */
    public static List<BillingKey> parseKeys(Bytes data) throws Exception {
        List<BillingKey> result = new ArrayList<>();
        int offset = 0;

        while (offset < data.length()) {
            Bytes tagValue = TlvUtils.readTag(data.getBytes(), offset);

            if (data.length() <= offset + tagValue.length()) {
                throw new Exception("Not enough data in length field (no length field)");
            }

            // The length byte is kept as a signed byte, so values above 127 are stored as negative
            // numbers.
            byte lengthValue = data.get(offset + tagValue.length());
            result.add(new BillingKey(tagValue, lengthValue));

            offset += tagValue.length() + 1;
        }

        return result;
    }

    // Returns the index of the first non-zero byte at or after the offset
    private static int skipZeroPadding(byte[] data, int offset) {
        int index = offset;
        byte bb = data[index];
        // The offset passed in must lie inside the array, since data[index] is read before any
        // bounds check; the loop stops at the end of the array and may return data.length.
        while (((bb & (0xFF)) == 0)) {
            index = index + 1;
            if (index >= data.length) {
                break;
            }
            bb = data[index];
        }
        return index;
    }


    /**
     * Checks whether both class bits (0xC0) of the first byte are set.
     */
    public static boolean isPrivateClass(byte[] data) {
        // For example, tag byte 0xDF gives 0xC0 after masking and counts as private class, while
        // 0x9F gives 0x80 and does not; null or empty input returns false.
        return (data != null && data.length > 0 && (data[0] & 0xC0) == 0xC0);
    }
}
