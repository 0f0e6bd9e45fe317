package com.talrolio.mpos.sdk.transaction.processing;

import com.lorlatec.cpr.CardProcessingRequirements;
import com.s.cvm.CcvResult;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/** The state of one transaction that the kernel's steps read and fill in. */
public class ProcessingData {
    /** Whether the card's data storage is used in this transaction. */
    public boolean comes;

    // Kernel steps of com/s (issue 8).
    /** The CVM outcome a CVM step chose. */
    public OutcomeParameters outcomeParameters;
    /** The card's confirmation code verification, as the CD-CVM rules read it; none performed by default. */
    public CcvResult ccvResult = new CcvResult(false, false);
    /** Whether the amount is over the floor, CVM and transaction limits (D-PAS initiation). */
    public boolean floorLimitExceeded;
    public boolean cvmLimitExceeded;
    public boolean transactionLimitExceeded;

    private CardProcessingRequirements cardProcessingRequirements;
    private TerminalTransactionQualifiers terminalTransactionQualifiers;

    /** The card's processing requirements (CPR) from the GPO response. */
    public CardProcessingRequirements getCardProcessingRequirements() {
        return cardProcessingRequirements;
    }

    public void setCardProcessingRequirements(CardProcessingRequirements cardProcessingRequirements) {
        this.cardProcessingRequirements = cardProcessingRequirements;
    }

    /** The terminal transaction qualifiers (TTQ) in force for this transaction. */
    public TerminalTransactionQualifiers getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
    }

    public void setTerminalTransactionQualifiers(TerminalTransactionQualifiers terminalTransactionQualifiers) {
        this.terminalTransactionQualifiers = terminalTransactionQualifiers;
    }
}
