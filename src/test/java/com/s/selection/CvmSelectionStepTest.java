package com.s.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.cvm.SignatureAndNoCvmDataProvider;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.cvm.CcvResult;
import com.s.dp.ByteInfo;
import com.s.ed.SdkConstants;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class CvmSelectionStepTest {
    private static final byte[] CD_CVM_PERFORMED = {0x10, 0};
    private static final byte[] CD_CVM_SUPPORTED_SIGNATURE_SUPPORTED = {0x02, 0, 0x40, 0};

    private ProcessingData data;

    /** Runs CVM selection over the CVM data that the D-PAS provider makes of the CPR and the TTQ (no CVM required by the terminal). */
    private StepContext<Object> select(byte[] cpr, byte[] ttq, CcvResult ccv) {
        data = new ProcessingData();
        data.setCardProcessingRequirements(new CardProcessingRequirements(cpr));
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(ttq));
        data.ccvResult = ccv;
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[] {0, 0x08, 0}), "0840", "0100"), Collections.emptyList());
        Object cvmData = new SignatureAndNoCvmDataProvider().create(new StepContext<>(null, data, config, null));
        StepContext<Object> context = new StepContext<>(cvmData, data, config, null);
        context.start(new StepChain<>().add(new CvmSelectionStep()));
        return context;
    }

    @Test
    public void withoutCdCvmNoCvmIsChosenWhenAllowedAndRequired() {
        StepContext<Object> run = select(new byte[] {0, 0x01}, new byte[4], null);
        assertEquals(StepContext.Outcome.COMPLETED, run.outcome());
        assertEquals(CardholderVerificationMethod.NO_CVM, data.outcomeParameters.getCvm());
    }

    @Test
    public void cdCvmRulesChooseTheVerifiedCodeThenSignatureAndElseFail() {
        select(CD_CVM_PERFORMED, CD_CVM_SUPPORTED_SIGNATURE_SUPPORTED, new CcvResult(true, false));
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, data.outcomeParameters.getCvm());

        select(new byte[] {0x10, 0x02}, CD_CVM_SUPPORTED_SIGNATURE_SUPPORTED, new CcvResult(true, true));
        assertEquals(CardholderVerificationMethod.SIGNATURE, data.outcomeParameters.getCvm());

        // No method applies: CVM failed, and the TVR says cardholder verification was not successful.
        StepContext<Object> failed = select(CD_CVM_PERFORMED, CD_CVM_SUPPORTED_SIGNATURE_SUPPORTED, new CcvResult(false, false));
        assertEquals(StepContext.Outcome.TERMINATED, failed.outcome());
        assertEquals(SdkConstants.CVM_FAILED, failed.outcomeCode());
        assertTrue(data.terminalVerificationResults().getTertiaryFlags().isSet(ByteInfo.Bit.EIGHTH));
    }
}
