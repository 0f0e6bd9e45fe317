package com.s.ck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.oda.OdaDataCheckStep;
import com.s.dp.ByteInfo;

import com.lorlatec.flow.StepContext;
import com.s.transaction.SdkHandler;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class OdaDataProviderTest {

    @Test
    public void theCaKeyIsAskedForByTheSelectedApplicationsRidAndTheCardsIndex() {
        TerminalCAPublicKey key = new TerminalCAPublicKey("C0FFEE", "03");
        ProcessingData processing = new ProcessingData();
        processing.entryPointResult.candidate = new Candidate("A0000001524010", "A0000001524010", "06", new Tlv("87"), false,
                new Tlv("9F29"), false, false, false, false, Collections.emptyList());
        processing.cardTlvs().add(new Tlv("8F", new byte[] {(byte) 0x92}));
        processing.sdkHandler = new SdkHandler() {
            public void onUiRequest(UiRequest uiRequest) { }
            public TerminalCAPublicKey onCaPublicKeyRequest(String rid, String index) {
                return "A000000152".equals(rid) && "92".equals(index) ? key : null;
            }
            public void onComplete(TransactionOutcome transactionOutcome) { }
        };

        OfflineDataAuthenticationData oda = (OfflineDataAuthenticationData)
                new OdaDataProvider().create(new StepContext<>(null, processing, null, null));

        assertEquals("A000000152", oda.rid);
        assertSame(key, oda.caPublicKey);
    }

    @Test
    public void odaStartsOnlyWithAllIssuerKeyDataAndACaKey() {
        ProcessingData processing = new ProcessingData();
        for (String tag : new String[] {"8F", "90", "92", "9F32", "9F4B"}) {
            processing.cardTlvs().add(new Tlv(tag, new byte[] {1}));
        }
        processing.sdkHandler = new SdkHandler() {
            public void onUiRequest(UiRequest uiRequest) { }
            public TerminalCAPublicKey onCaPublicKeyRequest(String rid, String index) {
                return new TerminalCAPublicKey("C0FFEE", "03");
            }
            public void onComplete(TransactionOutcome transactionOutcome) { }
        };
        assertEquals(StepContext.Outcome.COMPLETED, check(processing));
        assertTrue(processing.You().getByteInfoList().get(0).isSet(ByteInfo.Bit.EIGHTH));

        processing.sdkHandler = null;
        assertEquals(StepContext.Outcome.FAILED, check(processing));
        // ODA failed and ICC data missing are set in the TVR.
        assertTrue(processing.terminalVerificationResults().isFlagThird());
        assertTrue(processing.terminalVerificationResults().getFirstFlags().isSet(ByteInfo.Bit.SIXTH));
    }

    private static StepContext.Outcome check(ProcessingData processing) {
        StepContext<Object> context = new StepContext<>(
                new OdaDataProvider().create(new StepContext<>(null, processing, null, null)), processing, null, null);
        context.start(new StepChain<>().add(new OdaDataCheckStep()));
        return context.outcome();
    }
}
