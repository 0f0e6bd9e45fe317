package com.s.config;

/**
 * The data of a transaction's outcome: the EMV values the card and terminal gave, each as its
 * value bytes.
 */
public interface TransactionData {

    byte[] getAmountAuthorised();

    byte[] getApplicationCryptogram();

    byte[] getApplicationInterchangeProfile();

    byte[] getApplicationExpirationDate();

    byte[] getApplicationLabel();

    byte[] getPan();

    byte[] getPanSequenceNumber();

    byte[] getApplicationPreferredName();

    byte[] getApplicationTransactionCounter();

    byte[] getApplicationUsageControl();

    byte[] getApplicationVersionNumber();

    byte[] getCryptogramInformationData();

    byte[] getCvmResults();

    byte[] getDedicatedFileName();

    byte[] getIssuerApplicationData();

    byte[] getIssuerCodeTableIndex();

    byte[] getTerminalCapabilities();

    byte[] getTerminalCountryCode();

    byte[] getTerminalType();

    byte[] getTerminalVerificationResults();

    byte[] getTransactionCategoryCode();

    byte[] getTransactionDate();

    byte[] getTransactionType();

    byte[] getUnpredictableNumber();

    byte[] getTag9F5D();

    byte[] getApplicationCurrencyCode();

    /** The value of any tag, or an empty array when no store holds it. */
    byte[] findTagBytes(int tag);
}
