package com.lorlatec.oda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.transaction.TransactionState;
import com.s.ed.SdkConstants;
import com.s.s.ProcessingOptionsResponse;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class OdaDecisionStepTest {

    private static StepContext<TransactionState> run(ProcessingData data, boolean skipOda) {
        TransactionState state = new TransactionState(new TerminalTransactionQualifiers(new byte[4]));
        state.skipOda = skipOda;
        StepContext<TransactionState> context = new StepContext<>(state, data, null, null);
        context.start(new StepChain<>().add(new OdaDecisionStep()));
        return context;
    }

    private static ProcessingData cardWith(Tlv... tlvs) {
        ProcessingData data = new ProcessingData();
        data.accessories = new ProcessingOptionsResponse();
        for (Tlv tlv : tlvs) {
            data.business().tlvs.add(tlv);
        }
        return data;
    }

    private static final Tlv CRYPTOGRAM = new Tlv(Dashboard.APPLICATION_CRYPTOGRAM.Connect(), new byte[8]);

    @Test
    public void withoutOdaTheCryptogramDecidesWhetherTheRunGoesOn() {
        StepContext<TransactionState> missing = run(cardWith(), true);
        assertEquals(StepContext.Outcome.TERMINATED, missing.outcome());
        assertEquals(SdkConstants.ERROR_CODE, missing.outcomeCode());

        ProcessingData present = cardWith(CRYPTOGRAM);
        assertEquals(StepContext.Outcome.COMPLETED, run(present, true).outcome());
        // No signed data: offline data authentication is marked not performed.
        assertTrue(present.terminalVerificationResults().isFlagEighth());

        ProcessingData noResponse = cardWith(CRYPTOGRAM);
        noResponse.accessories = null;
        assertEquals(StepContext.Outcome.TERMINATED, run(noResponse, true).outcome());
    }

    @Test
    public void cardDataChecksRequireSignedDynamicData() {
        StepContext<TransactionState> unsigned = run(cardWith(CRYPTOGRAM), false);
        assertEquals(StepContext.Outcome.TERMINATED, unsigned.outcome());
        assertEquals(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, unsigned.outcomeMessage());

        StepContext<TransactionState> signed = run(cardWith(CRYPTOGRAM,
                new Tlv(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect(), new byte[64])), false);
        assertEquals(StepContext.Outcome.COMPLETED, signed.outcome());
    }
}
