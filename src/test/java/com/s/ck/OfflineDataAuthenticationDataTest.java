package com.s.ck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.dp.ByteInfo;
import com.sdk.oda.SignedDataVerificationStep;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class OfflineDataAuthenticationDataTest {

    @Test
    public void signedDataNotAsLongAsTheIccModulusFailsOdaAndAborts() {
        ProcessingData processing = new ProcessingData();
        processing.business().tlvs.add(new Tlv("9F4B", new byte[] {1, 2, 3}));
        OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(processing, null, null, null, null,
                new Tlv("9F47", new byte[] {3}), null, "A000000152", null);
        oda.setDynamicData(new byte[4]);

        StepContext<OfflineDataAuthenticationData> context = new StepContext<>(oda, processing, null, null);
        context.start(new StepChain<>().add(new SignedDataVerificationStep()));

        assertEquals(StepContext.Outcome.ABORTED, context.outcome());
        assertTrue(processing.terminalVerificationResults().getFirstFlags().isSet(ByteInfo.Bit.THIRD));
        assertNull(oda.getCryptogram());
    }
}
