package com.s.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorlatec.flow.StepContext;
import com.s.steps.TestRuns;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class DataStorageReadStepTest {

    private static StepContext<Object> run(DataStorageResponse answer) {
        return TestRuns.run(null, new ProcessingData(), context -> context.setDataStorageClient((request, callback) -> {
            assertSame(context.processingData(), request.getProcessingData());
            callback.invoke(answer);
        }), new DataStorageReadStep());
    }

    @Test
    public void sdkUsersAnswerIsStoredWhenValidAndTheChainGoesOn() {
        Tlv data = new Tlv("9F7F", new byte[] {1, 2});
        PdolUpdate update = new PdolUpdate(Collections.emptyList());
        StepContext<Object> valid = run(new DataStorageResponse(new byte[] {0x05}, data, update));
        assertEquals(StepContext.Outcome.COMPLETED, valid.outcome());
        assertSame(data, valid.processingData().dataStorage.As);
        assertSame(update, valid.processingData().dataStorage.Connect);

        // Without data the answer is not stored, but the chain still goes on.
        StepContext<Object> invalid = run(new DataStorageResponse(new byte[] {0x05}, null, update));
        assertEquals(StepContext.Outcome.COMPLETED, invalid.outcome());
        assertNull(invalid.processingData().dataStorage);
    }
}
