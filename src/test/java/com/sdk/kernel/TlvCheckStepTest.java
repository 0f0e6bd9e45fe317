package com.sdk.kernel;

import static org.junit.Assert.assertEquals;

import com.lorlatec.data.ApplicationData;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.SdkConstants;
import com.sdk.steps.TlvRangeStep;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;

import kotlin.ranges.IntRange;

import org.junit.Test;

public class TlvCheckStepTest {

    private static StepContext<Tlv> run(Tlv tlv) {
        // defaults 2: the handler is built from the length range
        TlvCheckStep<Tlv> step = new RangedTlvCheckStep<Tlv>(new IntRange(1, 2), null, 2) {
            @Override
            protected Tlv toTlv(StepContext<Tlv> context) {
                return context.getData();
            }

            @Override
            protected String getName() {
                return "LengthCheck";
            }
        };
        StepContext<Tlv> context = new StepContext<>(tlv, new ProcessingData(), null, null);
        context.start(new StepChain<>().add(step));
        return context;
    }

    @Test
    public void missingOrOutOfRangeTagEndsTheRun() {
        assertEquals(StepContext.Outcome.COMPLETED, run(new Tlv("9F24", new byte[] {1, 2})).outcome());
        for (Tlv tlv : new Tlv[] {new Tlv("9F24"), new Tlv("9F24", new byte[] {1, 2, 3})}) {
            StepContext<Tlv> context = run(tlv);
            assertEquals(StepContext.Outcome.TERMINATED, context.outcome());
            assertEquals(SdkConstants.TLV_NOT_SUPPORTED, context.outcomeCode());
        }
    }

    @Test
    public void tlvRangeStepEndsTheRunWhenTheTagIsOutOfItsRange() {
        for (int length = 2; length <= 3; length++) {
            ProcessingData data = new ProcessingData();
            ApplicationData tlvs = new ApplicationData(data, Arrays.asList(new Tlv(Dashboard.APPLICATION_VERSION_NUMBER_CARD.Connect(), new byte[length])));
            StepContext<ApplicationData> context = new StepContext<>(tlvs, data, null, null);
            context.start(new StepChain<>().add(new TlvRangeStep(Dashboard.APPLICATION_VERSION_NUMBER_CARD, new IntRange(2, 2))));
            assertEquals(length == 2 ? StepContext.Outcome.COMPLETED : StepContext.Outcome.TERMINATED, context.outcome());
        }
    }
}
