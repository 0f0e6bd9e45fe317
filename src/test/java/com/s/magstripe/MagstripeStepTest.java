package com.s.magstripe;

import static com.s.gk.AipHandlerTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.data.DataStores;
import com.zaldanix.flow.TransactionContext;

import org.junit.Test;

public class MagstripeStepTest {
    private static final byte[] EMV_MODE_AIP = {0x00, (byte) 0x80};

    /** The step over the kernel's transaction data, whose data stores are the run's. */
    private static MagstripeStep step(TransactionContext run) {
        TransactionData data = new TransactionData(null, null, null, null);
        data.stores = (DataStores) run.getData();
        return new MagstripeStep(data);
    }

    @Test
    public void aKernelWithoutMagStripeModeEndsTheApplicationWithMagStripeNotSupported() {
        DataStores stores = run(EMV_MODE_AIP, 0x80, MagstripeStepTest::step);
        assertEquals(OutcomeType.END_APPLICATION, stores.session.outcomeParameterSet.getStatus());
        assertEquals(0x07, stores.session.errorIndication.getTerminal().get(1));
        assertNull(stores.workingStore().get(-16777203));
    }

    @Test
    public void aKernelWithoutEmvModeReadsTheCardInMagStripeMode() {
        DataStores stores = run(EMV_MODE_AIP, 0x40, MagstripeStepTest::step);
        assertNull(stores.session.outcomeParameterSet.getStatus());
        assertNull(stores.workingStore().get(-16777203));
    }
}
