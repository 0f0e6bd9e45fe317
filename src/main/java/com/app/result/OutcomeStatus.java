package com.app.result;

/**
 * How a transaction ended, as the terminal user is told.
 */
public enum OutcomeStatus {
    APPROVED,
    DECLINED,
    ONLINE_REQUEST,
    TRY_AGAIN
}
