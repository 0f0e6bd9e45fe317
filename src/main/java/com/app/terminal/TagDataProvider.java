/*
 * Exposes transaction data by reading fixed tag numbers out of three tag stores taken from the
 * context's DataStores. Each named getter looks up one tag in one store and returns its
 * terminal-side bytes. findTagBytes searches all three stores in a fixed order for any tag. The
 * stores are captured once in the constructor, so later lookups see whatever those store objects
 * hold at call time.
 */
package com.app.terminal;

import com.s.config.TransactionData;
import com.s.context.TransactionContext;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

public final class TagDataProvider implements TransactionData {
    /**
     * primaryTags is the card store, secondaryTags the terminal store and tertiaryTags the working
     * store, as assigned in the constructor.
     */
    private TagStore primaryTags;
    private TagStore tertiaryTags;
    private TagStore secondaryTags;

    public TagDataProvider(TransactionContext context) {
        // The context's data source must be the DataStores, or the cast throws
        // ClassCastException.
        this.primaryTags = ((DataStores) context.getDataSource()).cardStore();
        this.secondaryTags = ((DataStores) context.getDataSource()).terminalStore();
        this.tertiaryTags = ((DataStores) context.getDataSource()).workingStore();
    }

    /**
     * The fixed getters do no null check, so the tag must be present in its store or the chained
     * getTerminal() call throws NullPointerException.
     */
    @Override
    public final byte[] getAmountAuthorised() {
        return secondaryTags.get(0x9F02).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationCryptogram() {
        return primaryTags.get(0x9F26).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationInterchangeProfile() {
        return primaryTags.get(0x82).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationExpirationDate() {
        return primaryTags.get(0x5F24).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationLabel() {
        return primaryTags.get(0x50).getTerminal().getBytes();
    }

    @Override
    public final byte[] getPan() {
        return primaryTags.get(0x5A).getTerminal().getBytes();
    }

    @Override
    public final byte[] getPanSequenceNumber() {
        return primaryTags.get(0x5F34).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationPreferredName() {
        return primaryTags.get(0x9F12).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationTransactionCounter() {
        return primaryTags.get(0x9F36).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationUsageControl() {
        return primaryTags.get(0x9F07).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationVersionNumber() {
        // The application version number is read from the terminal store, not from the card store
        // like the other application fields.
        return secondaryTags.get(0x9F09).getTerminal().getBytes();
    }

    @Override
    public final byte[] getCryptogramInformationData() {
        return primaryTags.get(0x9F27).getTerminal().getBytes();
    }

    @Override
    public final byte[] getCvmResults() {
        // CVM results, terminal capabilities, verification results and the unpredictable number
        // come from the working store rather than the card or terminal store.
        return tertiaryTags.get(0x9F34).getTerminal().getBytes();
    }

    @Override
    public final byte[] getDedicatedFileName() {
        return primaryTags.get(0x84).getTerminal().getBytes();
    }

    @Override
    public final byte[] getIssuerApplicationData() {
        return primaryTags.get(0x9F10).getTerminal().getBytes();
    }

    @Override
    public final byte[] getIssuerCodeTableIndex() {
        return primaryTags.get(0x9F11).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTerminalCapabilities() {
        return tertiaryTags.get(0x9F33).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTerminalCountryCode() {
        return secondaryTags.get(0x9F1A).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTerminalType() {
        return secondaryTags.get(0x9F35).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTerminalVerificationResults() {
        return tertiaryTags.get(0x95).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTransactionCategoryCode() {
        return secondaryTags.get(0x9F53).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTransactionDate() {
        return secondaryTags.get(0x9A).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTransactionType() {
        return secondaryTags.get(0x9C).getTerminal().getBytes();
    }

    @Override
    public final byte[] getUnpredictableNumber() {
        return tertiaryTags.get(0x9F37).getTerminal().getBytes();
    }

    @Override
    public final byte[] getTag9F5D() {
        return primaryTags.get(0x9F5D).getTerminal().getBytes();
    }

    @Override
    public final byte[] getApplicationCurrencyCode() {
        return primaryTags.get(0x9F42).getTerminal().getBytes();
    }

    /**
     * Searches working, then terminal, then card store, and returns the first hit. A tag held in
     * both the working and card stores yields the working-store bytes. A tag found in none returns
     * an empty array, not null.
     */
    @Override
    public final byte[] findTagBytes(int tag) {
        if (tertiaryTags.get(tag) != null) {
            return tertiaryTags.get(tag).getTerminal().getBytes();
        }
        if (secondaryTags.get(tag) != null) {
            return secondaryTags.get(tag).getTerminal().getBytes();
        }
        if (primaryTags.get(tag) != null) {
            return primaryTags.get(tag).getTerminal().getBytes();
        }
        return new byte[0];
    }
}
