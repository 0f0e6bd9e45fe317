package com.s.gq;

import com.s.gn.Assessment;
import com.s.util.Bytes;
import com.s.tasks.NameCache;
import com.s.error.ErrorCode;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
import com.s.emv.StaticDataAuthenticationTagList;
import com.s.emv.ControlFlags;
import com.s.emv.ProfileRegistry;
import com.s.transaction.TransactionData;

import java.util.Optional;

/**
 * Sensitive cardholder data checking Assessment. Verifies the existence and content of the card data tag
 * when the terminal flags require it.
 *
 * @see NameCache
 */
public final class CardDataCheck implements Assessment {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private TagStore cardData;
    private ReaderSession errors;
    private TagStore secondReader;

    @Override
    public final Object performAssessment() {
        return checkCardData();
    }


    /**
     * Card data comes from the card store and the flags from the working store.
     */
    public CardDataCheck(TransactionData transactionData) {
        DataStores context = (DataStores) transactionData.getContext();
        this.cardData = context.cardStore();
        this.errors = context.session;
        this.secondReader = context.workingStore();
    }

    /**
     * Checks the terminal flags and the existence of the card data tag.
     * @return error processing outcome if the flags are set and the card data is missing or invalid, or empty {@link Optional} otherwise.
     */
    private Optional<ProfileRegistry> checkCardData() {
        // The flags entry must exist and be a ControlFlags: a missing one throws
        // NullPointerException on the next line, and a wrong type throws ClassCastException.
        ControlFlags tags = (ControlFlags) secondReader.find(Integer.valueOf(-16777197));
        Boolean magStripe = tags.isMagStripeEnabled();

        // When the mag-stripe flag is off, card data is not inspected at all. A null flag value
        // throws on unboxing.
        if (magStripe && !hasCardData()) {
            return Optional.of(errors.errorOutcome(ErrorCode.CARD_DATA_ERROR));
        }

        return Optional.empty();
    }

    /**
     * Verifies the existence of the card data tag and its content.
     *
     * @return {@code true} if the card data exists and matches, {@code false} otherwise.
     */
    private boolean hasCardData() {
        // Any entry that is not a StaticDataAuthenticationTagList throws ClassCastException.
        StaticDataAuthenticationTagList tlv = (StaticDataAuthenticationTagList) cardData.find(Integer.valueOf(40778));
        if (tlv == null) {
            return false;
        }
        tlv.getTerminal().toHex();

        // The entry must be present and match a record built from 0x82. Any other content fails.
        return tlv.getTerminal().equals(Bytes.fromInt(0x82));
    }
}
