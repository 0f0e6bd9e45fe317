package com.s.payment;

import com.s.card.CardSdkCallbacks;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment of a transaction: active once its code is set; clear drops the code. It keeps the
 * callbacks and card SDK callbacks the host gives it.
 */
public final class PaymentService {
    private final List<PaymentCallback> callbacks = new ArrayList<>();
    private PaymentCode paymentCode;
    private CardSdkCallbacks cardSdkCallbacks;

    public void setPaymentCode(PaymentCode paymentCode) {
        this.paymentCode = paymentCode;
    }

    public boolean addPaymentCallback(PaymentCallback callback) {
        return callbacks.add(callback);
    }

    public boolean isActive() {
        return paymentCode != null;
    }

    public void clear() {
        paymentCode = null;
    }

    public void setCardSdkCallbacks(CardSdkCallbacks cardSdkCallbacks) {
        this.cardSdkCallbacks = cardSdkCallbacks;
    }

    public CardSdkCallbacks getCardSdkCallbacks() {
        return cardSdkCallbacks;
    }

    /** The code's status, or 0 with no code set. */
    public int getStatusCode() {
        return paymentCode == null ? 0 : paymentCode.statusCode;
    }

    public Tlv getTlv() {
        return paymentCode == null ? null : paymentCode.tlv;
    }
}
