package com.app.result;

/**
 * Why a transaction ended in error, as the terminal user is told.
 */
public enum TransactionError {
    FAILED_STATUS_WORD,
    DATA_PARSING_ERROR,
    EMPTY_CANDIDATE_LIST,
    CARD_AUTHENTICATION_FAILURE,
    CARD_DATA_MISSING,
    CARD_DATA_FORMAT_ERROR,
    MAX_LIMIT_EXCEEDED,
    TERMINAL_DATA_FORMAT_ERROR,
    PROCESSING_ERROR,
    CARD_COMMUNICATION_ERROR,
    TRANSACTION_DATA_MISSING
}
