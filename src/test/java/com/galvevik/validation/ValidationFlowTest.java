package com.galvevik.validation;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.dp.ByteInfo;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class ValidationFlowTest {

    private static StepContext.Outcome analyse(ProcessingData data) {
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new ValidationFlow()));
        return context.outcome();
    }

    @Test
    public void terminalActionAnalysisDecidesFromCryptogramTvrAndConfiguration() {
        ProcessingData clean = new ProcessingData();
        clean.cryptogramDecision().isTc = true;
        assertEquals(StepContext.Outcome.COMPLETED, analyse(clean));

        ProcessingData aac = new ProcessingData();
        aac.cryptogramDecision().isAac = true;
        assertEquals(StepContext.Outcome.DECLINED, analyse(aac));

        // Expired application (TVR byte 2 bit 7) with the "decline if expired" setting.
        ProcessingData expired = new ProcessingData();
        expired.terminalVerificationResults().getSecondFlags().set(ByteInfo.Bit.SEVENTH, true);
        expired.kernelConfiguration().flags.set(ByteInfo.Bit.THIRD, true);
        assertEquals(StepContext.Outcome.DECLINED, analyse(expired));

        // A TC without offline data authentication switches interface when so configured.
        ProcessingData noOda = new ProcessingData();
        noOda.cryptogramDecision().isTc = true;
        noOda.terminalVerificationResults().setFlagEighth(true);
        noOda.kernelConfiguration().flags.set(ByteInfo.Bit.SIXTH, true);
        assertEquals(StepContext.Outcome.TRY_ANOTHER_INTERFACE, analyse(noOda));
    }
}
