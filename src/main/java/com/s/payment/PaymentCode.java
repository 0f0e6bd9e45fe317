package com.s.payment;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** The result of a payment: its status code and the data object that goes with it. */
public final class PaymentCode {
    public final int statusCode;
    public final Tlv tlv;

    public PaymentCode(int statusCode, Tlv tlv) {
        this.statusCode = statusCode;
        this.tlv = tlv;
    }
}
