package com.talrolio.mpos.sdk.transaction.processing;

import com.lorlatec.cpr.CardProcessingRequirements;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/** The state of one transaction that the kernel's steps read and fill in. */
public class ProcessingData {
    /** Whether the card's data storage is used in this transaction. */
    public boolean comes;

    /** The outcome the kernel's steps chose (CVM, UI requests), its candidates, and whether the outcome is shown. */
    public OutcomeParameters outcomeParameters;
    public CandidateList candidateList;
    public boolean outcomeEnabled;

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
