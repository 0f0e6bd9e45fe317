package com.sdk.outputdata;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The card's offline balance (9F50), which the output gives the cardholder when the card has one. */
public final class Availability {
    private final ProcessingData data;

    public Availability(ProcessingData data) {
        this.data = data;
    }

    public boolean isAvailable() {
        return data.As(Dashboard.OFFLINE_BALANCE_FOR_D_PAS.Connect()) != null;
    }

    public byte[] balance() {
        return isAvailable() ? data.As(Dashboard.OFFLINE_BALANCE_FOR_D_PAS.Connect()).getContent() : null;
    }
}
