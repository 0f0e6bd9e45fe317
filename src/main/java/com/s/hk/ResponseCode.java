package com.s.hk;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps single-byte response codes to named constants that each carry a message, and turns a
 * received byte back into its constant through a map that is filled once when the enum class
 * loads.
 */
public enum ResponseCode {

    OK((byte) 0x00, ""),
    TIME_OUT((byte) 0x01, "TIME OUT"),
    STOP((byte) 0x02, "STOP"),
    AMOUNT_NOT_PRESENT((byte) 0x03, "AMOUNT NOT PRESENT");

    private final byte code;
    private final String message;
    private static final Map<Byte, ResponseCode> lookup = new HashMap<>();

    static {
        for (ResponseCode response : EnumSet.allOf(ResponseCode.class)) {
            lookup.put(response.getCode(), response);
        }
    }

    ResponseCode(byte code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns null for a byte that matches no constant (for example 0x04), so callers must check
     * the result.
     */
    public static ResponseCode fromCode(byte code) {
        return lookup.get(code);
    }

    public final byte getCode() {
        return code;
    }
}
