package com.s.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.dp.ByteInfo;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Currency;
import java.util.Date;

import org.junit.Test;

public class ApplicationDateChecksTest {

    /** Runs the effective-date and expiry checks over a card with these dates (YYMMDD, BCD). */
    private static StepContext<Object> check(ProcessingData data, byte[] effective, byte[] expiry) {
        if (effective != null) {
            data.business().tlvs.add(new Tlv(Dashboard.APPLICATION_EFFECTIVE_DATE.tag(), effective));
        }
        data.business().tlvs.add(new Tlv(Dashboard.APPLICATION_EXPIRATION_DATE.tag(), expiry));
        TransactionData transaction = new TransactionData(TransactionType.PURCHASE, Currency.getInstance("USD"),
                new byte[6], new byte[6], new Date());
        StepContext<Object> context = new StepContext<>(null, data, null, transaction);
        context.start(new StepChain<>().add(new ApplicationEffectiveDateCheck()).add(new ExpiryDateCheck()));
        return context;
    }

    @Test
    public void expiredOrNotYetEffectiveApplicationIsFlaggedInTheTvr() {
        ProcessingData valid = new ProcessingData();
        assertEquals(StepContext.Outcome.COMPLETED, check(valid, new byte[] {0x20, 0x01, 0x01}, new byte[] {(byte) 0x99, 0x12, 0x31}).outcome());
        assertFalse(valid.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.SEVENTH));
        assertFalse(valid.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.SIXTH));

        ProcessingData expired = new ProcessingData();
        check(expired, new byte[] {(byte) 0x99, 0x01, 0x01}, new byte[] {0x20, 0x01, 0x31});
        assertTrue(expired.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.SEVENTH));
        assertTrue(expired.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.SIXTH));

        // Without an effective date the checks abort.
        assertEquals(StepContext.Outcome.ABORTED, check(new ProcessingData(), null, new byte[] {(byte) 0x99, 0x12, 0x31}).outcome());
    }
}
