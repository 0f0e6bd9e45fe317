package com.s.emv;

/** The transaction type (9C) as the CVM conditions read it. */
public class TransactionTypeChecker extends TerminalBase {
    public TransactionTypeChecker(byte[] value, TerminalBase parent) {
        super(0x9C, value, parent);
    }

    private boolean is(int type) {
        return value.length > 0 && (value[0] & 0xFF) == type;
    }

    public boolean isUnattendedCash() {
        return is(0x01);
    }

    public boolean isCashDisbursementOnly() {
        return is(0x17);
    }

    public boolean isPurchaseWithCashback() {
        return is(0x09);
    }

    public boolean isQuasiCash() {
        return is(0x11);
    }
}
