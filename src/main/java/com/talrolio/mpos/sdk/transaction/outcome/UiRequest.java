package com.talrolio.mpos.sdk.transaction.outcome;

/** What the reader asks the terminal to show the cardholder. */
public final class UiRequest {

    public enum MessageIdentifier {
        APPROVED_PLEASE_SIGN,
        CARD_READ_OK_REMOVE_CARD,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        PRESENT_CARD,
        PROCESSING_ERROR
    }

    public enum Status {
        READY_TO_READ,
        CARD_READ_SUCCESSFULLY
    }
}
