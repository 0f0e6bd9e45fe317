package com.sdk.storage;

import static org.junit.Assert.*;

import com.s.ed.DefaultTransactionContext;
import com.talrolio.mpos.sdk.cardreader.config.*;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.*;
import org.junit.Test;

public class DataStorageTlvBuilderTest {
    private final ProcessingData data = new ProcessingData();
    private final CombinationConfiguration dpas = new CombinationConfiguration("A0000001523010", "06", null, false, true, false, false, null);

    private DataStorageTlvBuilder builder() {
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration(new TerminalCapabilitiesQualifiers(), "0840", "0001"),
                List.of(new TransactionTypeConfiguration(TransactionType.PURCHASE, List.of(dpas))));
        return new DataStorageTlvBuilder(new DefaultTransactionContext(config, new TransactionData(TransactionType.PURCHASE,
                Currency.getInstance("USD"), new byte[6], new byte[6], new Date()), null, data, null, null, null, null));
    }

    @Test
    public void thePaymentAccountReferenceIsGivenOnlyWithItsTwentyNineBytes() {
        data.cardTlvs().add(new Tlv("9F24", new byte[28]));
        assertNull(builder().buildPaymentAccountReferenceTlv$hub().getContent());
        data.cardTlvs().set(0, new Tlv("9F24", new byte[29]));
        assertEquals(29, builder().buildPaymentAccountReferenceTlv$hub().getContent().length);
    }

    @Test
    public void theUpdateCarriesTheSelectedCombinationUnderTheCardsAdfName() {
        assertNull(builder().createWriteDataStorageOutcome().getUpdate().getCombination());
        data.entryPointResult.candidate = new Candidate("A000000152301001", "A0000001523010", "06", new Tlv("87"), false,
                new Tlv("9F29"), false, true, false, false, List.of());
        assertEquals("A000000152301001", builder().createWriteDataStorageOutcome().getUpdate().getCombination().getApplicationIdentifier());
    }
}
