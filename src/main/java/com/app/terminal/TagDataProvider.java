package com.app.terminal;

import com.s.config.TransactionData;
import com.s.context.TransactionContext;
import com.s.store.TagRepository;
import com.s.store.TagStore;

/**
 * Reads tag values from the three tag stores of the context's TagRepository. The fixed getters
 * call getValue on find's result without a null check, unlike findTagBytes.
 */
public final class TagDataProvider implements TransactionData {
    private TagStore primaryTags;
    private TagStore tertiaryTags;
    private TagStore secondaryTags;

    public TagDataProvider(TransactionContext context) {
        // The context's data source must be a TagRepository, or the cast throws
        // ClassCastException.
        this.primaryTags = ((TagRepository) context.getDataSource()).getPrimarySource().getTags();
        this.secondaryTags = ((TagRepository) context.getDataSource()).getSecondarySource().getTags();
        this.tertiaryTags = ((TagRepository) context.getDataSource()).getTertiarySource().getTags();
    }

    @Override
    public final byte[] getAmountAuthorised() {
        // Amount, terminal country, type, transaction date, type and category, and version number
        // come from the secondary store.
        return secondaryTags.find(0x9F02).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationCryptogram() {
        return primaryTags.find(0x9F26).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationInterchangeProfile() {
        return primaryTags.find(0x82).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationExpirationDate() {
        return primaryTags.find(0x5F24).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationLabel() {
        return primaryTags.find(0x50).getValue().getBytes();
    }

    @Override
    public final byte[] getPan() {
        return primaryTags.find(0x5A).getValue().getBytes();
    }

    @Override
    public final byte[] getPanSequenceNumber() {
        return primaryTags.find(0x5F34).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationPreferredName() {
        return primaryTags.find(0x9F12).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationTransactionCounter() {
        return primaryTags.find(0x9F36).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationUsageControl() {
        return primaryTags.find(0x9F07).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationVersionNumber() {
        return secondaryTags.find(0x9F09).getValue().getBytes();
    }

    @Override
    public final byte[] getCryptogramInformationData() {
        return primaryTags.find(0x9F27).getValue().getBytes();
    }

    @Override
    public final byte[] getCvmResults() {
        // CVM results, terminal capabilities, verification results and unpredictable number come
        // from the tertiary store.
        return tertiaryTags.find(0x9F34).getValue().getBytes();
    }

    @Override
    public final byte[] getDedicatedFileName() {
        return primaryTags.find(0x84).getValue().getBytes();
    }

    @Override
    public final byte[] getIssuerApplicationData() {
        return primaryTags.find(0x9F10).getValue().getBytes();
    }

    @Override
    public final byte[] getIssuerCodeTableIndex() {
        return primaryTags.find(0x9F11).getValue().getBytes();
    }

    @Override
    public final byte[] getTerminalCapabilities() {
        return tertiaryTags.find(0x9F33).getValue().getBytes();
    }

    @Override
    public final byte[] getTerminalCountryCode() {
        return secondaryTags.find(0x9F1A).getValue().getBytes();
    }

    @Override
    public final byte[] getTerminalType() {
        return secondaryTags.find(0x9F35).getValue().getBytes();
    }

    @Override
    public final byte[] getTerminalVerificationResults() {
        return tertiaryTags.find(0x95).getValue().getBytes();
    }

    @Override
    public final byte[] getTransactionCategoryCode() {
        return secondaryTags.find(0x9F53).getValue().getBytes();
    }

    @Override
    public final byte[] getTransactionDate() {
        return secondaryTags.find(0x9A).getValue().getBytes();
    }

    @Override
    public final byte[] getTransactionType() {
        return secondaryTags.find(0x9C).getValue().getBytes();
    }

    @Override
    public final byte[] getUnpredictableNumber() {
        return tertiaryTags.find(0x9F37).getValue().getBytes();
    }

    @Override
    public final byte[] getTag9F5D() {
        return primaryTags.find(0x9F5D).getValue().getBytes();
    }

    @Override
    public final byte[] getApplicationCurrencyCode() {
        return primaryTags.find(0x9F42).getValue().getBytes();
    }

    @Override
    public final byte[] findTagBytes(int tag) {
        // Lookup order is tertiary, then secondary, then primary, and the first store holding the
        // tag wins. A tag found in none gives an empty array, never null.
        if (tertiaryTags.find(tag) != null) {
            return tertiaryTags.find(tag).getValue().getBytes();
        }
        if (secondaryTags.find(tag) != null) {
            return secondaryTags.find(tag).getValue().getBytes();
        }
        if (primaryTags.find(tag) != null) {
            return primaryTags.find(tag).getValue().getBytes();
        }
        return new byte[0];
    }
}
