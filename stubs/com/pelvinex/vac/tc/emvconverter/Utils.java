// Stand-in for the outside thin client's Utils (com.pelvinex.vac.tc): tag names as hex, hex strings and TLV encoding.
package com.pelvinex.vac.tc.emvconverter;

import java.io.ByteArrayOutputStream;

public final class Utils {
    private Utils() {
    }

    /** The tag as four hex digits, e.g. 0x9C gives "009C". */
    public static String shortToString(short tag) {
        return String.format("%04X", tag & 0xFFFF);
    }

    public static String trimLeadingZero(String tag) {
        String trimmed = tag;
        while (trimmed.length() > 2 && trimmed.startsWith("00")) {
            trimmed = trimmed.substring(2);
        }
        return trimmed;
    }

    public static String getHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    public static byte[] toTlv(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String name = trimLeadingZero(tag);
        for (int i = 0; i < name.length(); i += 2) {
            out.write(Integer.parseInt(name.substring(i, i + 2), 16));
        }
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }
}
