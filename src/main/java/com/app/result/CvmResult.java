package com.app.result;

/**
 * The cardholder verification a transaction's outcome asks for, as the terminal user is told.
 */
public enum CvmResult {
    NO_CVM,
    OBTAIN_SIGNATURE,
    ONLINE_PIN,
    CONFIRMATION_CODE_VERIFIED
}
