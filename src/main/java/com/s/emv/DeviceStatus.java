package com.s.emv;

import com.s.util.Bytes;

import java.util.Arrays;

/**
 * The card's CVM list (8E): amount X (four bytes), amount Y (four bytes), then two-byte CVM rules,
 * which the CVM loop takes one by one.
 */
public class DeviceStatus extends TerminalBase {
    private static final int RULES_OFFSET = 8;
    private int position = RULES_OFFSET;

    public DeviceStatus(byte[] value, TerminalBase parent) {
        super(0x8E, value, parent);
    }

    /** Amounts X and Y, then whole rules: an odd rule part or a list without both amounts is not valid. */
    public boolean isValid() {
        return value.length >= RULES_OFFSET && (value.length - RULES_OFFSET) % 2 == 0;
    }

    /** Amount X (binary, in the application currency). */
    public Bytes getLastState() {
        return Bytes.wrap(Arrays.copyOfRange(value, 0, 4));
    }

    /** Amount Y (binary, in the application currency). */
    public Bytes getSecondState() {
        return Bytes.wrap(Arrays.copyOfRange(value, 4, RULES_OFFSET));
    }

    /** Whether a rule follows the ones taken so far. */
    public boolean hasNextRule() {
        return position + 2 <= value.length;
    }

    /** The next rule: its method code, then its condition code. */
    public Bytes nextRule() {
        Bytes rule = Bytes.wrap(Arrays.copyOfRange(value, position, position + 2));
        position += 2;
        return rule;
    }
}
