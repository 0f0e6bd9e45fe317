package com.s.gk;

import static com.s.cvm.CvmAssessmentsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.handlers.EventHandler;
import com.zaldanix.data.DataStores;
import com.zaldanix.flow.TransactionContext;
import java.util.function.Function;
import com.zaldanix.state.KernelState;

import org.junit.Test;

public class AipHandlerTest {
    private static final byte[] AFL = {0x08, 0x01, 0x01, 0x00, 0x10, 0x01, 0x03, 0x00};

    @Test
    public void anEmvModeCardIsReadFromItsAflLessTheMagStripeRecordWhenTheKernelAlsoDoesMagStripe() {
        DataStores stores = run(new byte[] {0x00, (byte) 0x80}, 0x00);
        assertEquals("10010300", stores.workingStore().get(-16777203).getTerminal().toHex());
        assertNull(stores.session.outcomeParameterSet.getStatus());
        // A kernel without mag-stripe mode reads the whole AFL.
        assertEquals("0801010010010300", run(new byte[] {0x00, (byte) 0x80}, 0x80).workingStore().get(-16777203).getTerminal().toHex());
    }

    @Test
    public void aCardWithoutEmvModeAtAKernelWithoutMagStripeModeEndsWithSelectNext() {
        DataStores stores = run(new byte[] {0x00, 0x00}, 0x80);
        assertNull(stores.workingStore().get(-16777203));
        assertEquals(OutcomeType.SELECT_NEXT, stores.session.outcomeParameterSet.getStatus());
    }

    private static DataStores run(byte[] aip, int kernelConfiguration) {
        return run(aip, kernelConfiguration, AipHandler::new);
    }

    /** Runs the AIP step that step makes over this AIP and kernel configuration; the answer needs the requester's message factory, which this run has none of. */
    public static DataStores run(byte[] aip, int kernelConfiguration, Function<TransactionContext, EventHandler> step) {
        DataStores stores = KernelMachine.withSession(
                new DataStores(store(0x82, aip, 0x94, AFL), store(0xDF811B, new byte[] {(byte) kernelConfiguration}), store()));
        KernelState kernel = new KernelState(new KernelState.Transitions(null, null, null));
        SecurityException refused = assertThrows(SecurityException.class,
                () -> KernelMachine.machine(step.apply(() -> stores), kernel).handle(KernelMachine.process()));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
        return stores;
    }
}
