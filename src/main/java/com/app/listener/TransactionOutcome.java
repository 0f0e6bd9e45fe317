package com.app.listener;

import com.app.result.CvmResult;
import com.app.result.OutcomeStatus;
import com.s.config.TransactionData;

/**
 * A transaction's outcome as the terminal user is told it: its status, the verification it asks
 * for and the transaction's data.
 */
public interface TransactionOutcome {

    TransactionData getData();

    OutcomeStatus getStatus();

    CvmResult getCvm();
}
