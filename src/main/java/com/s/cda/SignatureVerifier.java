package com.s.cda;

import com.lorlatec.record.RecordParser;
import com.s.buffer.BytesBuilder;
import com.s.crypto.CryptoProvider;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.flow.TransactionRouter;
import com.s.recovery.SignedDataRecovery;
import com.s.transaction.CardTransaction;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

/**
 * Verifies the card's signed dynamic application data (CDA) against the transaction: what it signed is the
 * transaction data the kernel sent and the card answered, and what it holds becomes the card's data.
 */
public final class SignatureVerifier {
    public final CryptoProvider crypto;
    /** The card's data (cryptogram information data, the GENERATE AC answer, the relay resistance answer). */
    public final TagStore tagStore;
    /** The kernel's working data (PDOL and CDOL1 related data, the terminal's relay resistance entropy). */
    public final TagStore context;

    public SignatureVerifier(CardTransaction session, TransactionRouter router, CryptoProvider crypto) {
        this.crypto = crypto;
        this.tagStore = ((DataStores) router.getDataStores()).getTerminalStore();
        this.context = ((DataStores) router.getDataStores()).getCardStore();
    }

    /** Keeps the application cryptogram (9F26) and ICC dynamic number (9F4C) of the recovered data as the card's. */
    public void attach(SignedDataRecovery recovery) {
        RecordParser data = recovery.getRecoveredData();
        tagStore.put(ProfileFactory.create(0x9F26, data.cryptogram));
        tagStore.put(ProfileFactory.create(0x9F4C, data.dynamicNumber));
    }

    /**
     * The data whose hash the card signed as the transaction data hash code: the PDOL related data (DF8111), the
     * CDOL1 related data (DF8107), then the GENERATE AC answer's data objects but the signed data (FF000025).
     */
    public byte[] getHashData() {
        BytesBuilder data = new BytesBuilder();
        for (TerminalBase part : new TerminalBase[] {context.get(0xDF8111), context.get(0xDF8107), tagStore.get(0xFF000025)}) {
            if (part != null) {
                data.append(part.getValue().toByteArray());
            }
        }
        return data.toByteArray();
    }
}
