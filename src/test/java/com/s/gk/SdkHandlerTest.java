package com.s.gk;

import static org.junit.Assert.assertEquals;
import static com.s.cvm.CvmAssessmentsTest.store;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.emv.TerminalOptions;
import com.s.statemachine.DefaultStateMachine;
import com.zaldanix.data.DataStores;
import com.zaldanix.state.KernelState;

import org.junit.Test;

public class SdkHandlerTest {
    private static final byte[] SIGNATURE_LIST = {0, 0, 0, 0, 0, 0, 0, 0, 0x1E, 0x03};

    @Test
    public void cvmSelectionRecordsTheCvmThenTheKernelMovesOnAfterItsPreconditions() {
        // The card supports cardholder verification: its CVM list gives signature (10).
        assertEquals(0x10, select(new byte[] {0x10, 0x00}, SIGNATURE_LIST));
        // It does not: no CVM (00), and its CVM list is not walked.
        assertEquals(0x00, select(new byte[] {0x00, 0x00}, SIGNATURE_LIST));
    }

    @Test
    public void aCvmListWithHalfARuleIsACardDataErrorWhoseAnswerNeedsTheRequestersMessageFactory() {
        SecurityException refused = assertThrows(SecurityException.class,
                () -> select(new byte[] {0x10, 0x00}, new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0x1E}));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
    }

    /** Runs the CVM selection of a 1.00 purchase (CVM required limit 50.00) over this AIP and CVM list; gives the outcome's CVM. */
    private static int select(byte[] aip, byte[] cvmList) {
        DataStores stores = KernelMachine.withSession(new DataStores(store(0x82, aip, 0x8E, cvmList),
                store(0xDF811B, new byte[] {0x20}, 0x9F02, new byte[] {0, 0, 0, 0, 1, 0}, 0xDF8126, new byte[] {0, 0, 0, 0, 0x50, 0},
                        0x9C, new byte[] {0}, 0xDF812D, new byte[] {0, 0, 0x13}),
                store(0x9F34, new byte[3], 0x9F33, new byte[] {(byte) 0xE0, 0x20, (byte) 0xC8}, 0x95, new TerminalOptions())));
        Address riskManagement = new Address(5, "RISK_MANAGEMENT");
        DefaultStateMachine machine = KernelMachine.machine(new SdkHandler(() -> stores),
                new KernelState(new KernelState.Transitions(riskManagement, null, null)), riskManagement);
        machine.handle(KernelMachine.process());
        // The kernel has moved on: the risk-management state has no handler for PROCESS.
        assertThrows(IllegalStateException.class, () -> machine.handle(KernelMachine.process()));
        return stores.session.outcomeParameterSet.getTerminal().get(3) & 0xFF;
    }
}
