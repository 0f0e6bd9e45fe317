/*
 * Supplies the owner transaction's record as a byte, reading owner.record again on each call.
 */
package com.s.fu;

import com.s.supplier.ByteSupplier;

import java.util.Objects;

final class SessionTerminal$5 implements ByteSupplier {

    private com.s.transaction.TransactionData owner;

    SessionTerminal$5(com.s.transaction.TransactionData owner) {
        this.owner = owner;
    }

    @Override
    public final byte getAsByte() {
        // A null record fails here with a named NullPointerException.
        Objects.requireNonNull(owner.record, "Record is null");
        return owner.record.byteValue();
    }

}
