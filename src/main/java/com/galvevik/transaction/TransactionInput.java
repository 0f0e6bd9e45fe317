package com.galvevik.transaction;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import java.util.Currency;

/** What the transaction asks of the card: its amount, currency and type; without transaction data, none of them. */
public final class TransactionInput {
    public final Amount amount;
    public final Currency currency;
    public final TransactionType transactionType;

    public TransactionInput(TransactionData transaction) {
        this.amount = new Amount(transaction == null ? null : transaction.getEmvAmountAuthorized());
        this.currency = transaction == null ? null : transaction.getCurrency();
        this.transactionType = transaction == null ? null : transaction.getType();
    }

    /** The amount authorised (9F02): numeric, twelve digits in six BCD bytes. */
    public static final class Amount {
        private final byte[] bytes;
        /** Whether the amount has six bytes whose every digit is 0 to 9. */
        public final boolean valid;

        Amount(byte[] bytes) {
            this.bytes = bytes;
            boolean digits = bytes != null && bytes.length == 6;
            for (int i = 0; digits && i < bytes.length; i++) {
                digits = (bytes[i] & 0xF0) <= 0x90 && (bytes[i] & 0x0F) <= 9;
            }
            this.valid = digits;
        }

        public boolean isEmpty() {
            return bytes == null || bytes.length == 0;
        }
    }
}
