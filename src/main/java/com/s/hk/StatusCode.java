package com.s.hk;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines a byte-coded enum whose single constant NA reports the code 0xF0, which becomes -16 when
 * cast to byte. A reverse lookup map is built when the class loads.
 */
public enum StatusCode {

    NA("");

    private final int value = 0xF0;
    private final String description;
    private static final Map<Byte, StatusCode> lookup = new HashMap<>();

    static {
        for (StatusCode slice : EnumSet.allOf(StatusCode.class)) {
            lookup.put(slice.getCode(), slice);
        }
    }

    StatusCode(String description) {
        this.description = description;
    }

    public final byte getCode() {
        return (byte) this.value;
    }

    public static StatusCode fromCode(byte code) {
        // Any unknown byte, 0x00 included, falls back to NA instead of returning null.
        return lookup.getOrDefault(code, NA);
    }

}
