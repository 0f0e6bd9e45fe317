package com.s.gk;

import static com.s.cvm.CvmAssessmentsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.addressing.Address;
import com.s.emv.ControlFlags;
import com.s.emv.CvmRequiredTag;
import com.s.emv.LimitedWriter;
import com.s.emv.NoCvmRequiredTag;
import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.s.statemachine.DefaultStateMachine;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.data.DataStores;
import com.zaldanix.state.KernelState;

import java.util.function.Consumer;

import org.junit.Test;

public class TransactionHandler2Test {

    @Test
    public void withNoOutcomeDueRiskManagementSetsTheCdaCvmAndFloorLimitFlagsThenTheKernelMovesOn() {
        TerminalOptions tvr = new TerminalOptions();
        DataStores stores = stores(tvr, new byte[5]);
        KernelState kernel = new KernelState(new KernelState.Transitions(null, null, new Address(5, "RISK_MANAGEMENT")));
        DefaultStateMachine machine = KernelMachine.machine(new TransactionHandler2(() -> stores, (aid, index) -> false), kernel,
                kernel.transitions.afterRiskManagement());
        machine.handle(KernelMachine.process());

        // The card has no SDA tag list (9F4A): ICC data missing, ODA not performed; 100.00 is above the floor limit (20.00).
        assertEquals("A000008000", tvr.getTerminal().toHex());
        // The AIP is kept for CDA.
        assertEquals("1980", stores.workingStore().get(-16777195).getTerminal().toHex());
        // 100.00 is above the CVM required limit (50.00): the CVM capability of DF8118 is taken.
        assertTrue(stores.session.cvmRequired.get());
        assertEquals(0x60, stores.workingStore().get(0x9F33).getTerminal().get(1));
        // The kernel has moved on: the risk-management state has no handler for PROCESS.
        assertThrows(IllegalStateException.class, () -> machine.handle(KernelMachine.process()));
    }

    @Test
    public void theFirstOutcomeDueEndsTheRunThroughTheRequestersMessageFactory() {
        // A TVR bit of the denial action code declines.
        assertEquals(OutcomeType.DECLINED, outcome(0x40, stores -> { }));
        // Usage control's 'service not allowed' asks for the next application, ahead of the decline.
        assertEquals(OutcomeType.SELECT_NEXT, outcome(0x50, stores -> { }));
        // An amount above the contactless transaction limit (50.00) is for another interface.
        assertEquals(OutcomeType.TRY_ANOTHER_INTERFACE, outcome(0x40, stores -> stores.terminalStore().put(0xDF8124, stores.terminalStore().get(0xDF8126))));
        // A card without its PAN ends the application.
        assertEquals(OutcomeType.END_APPLICATION, outcome(0x40, stores -> stores.cardStore().put(0x5A, null)));
    }

    /** The status of the outcome when the TVR's byte 2 is this (TAC-Denial: expired application) and the stores are so changed. */
    private static OutcomeType outcome(int tvrByte2, Consumer<DataStores> change) {
        DataStores stores = stores(new TerminalOptions(), new byte[] {0, 0x40, 0, 0, 0});
        stores.workingStore().put(new TerminalBase(0x95, new byte[] {0, (byte) tvrByte2, 0, 0, 0}));
        change.accept(stores);
        KernelState kernel = new KernelState(new KernelState.Transitions(null, null, null));
        SecurityException refused = assertThrows(SecurityException.class, () -> KernelMachine.machine(
                new TransactionHandler2(() -> stores, (aid, index) -> true), kernel).handle(KernelMachine.process()));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
        return stores.session.outcomeParameterSet.getStatus();
    }

    /** A 100.00 purchase with CDA selected, limits 50.00 (CVM) and 20.00 (floor), this TAC-Denial, a card without an SDA tag list. */
    private static DataStores stores(TerminalOptions tvr, byte[] tacDenial) {
        CvmRequiredTag cvmRequired = new CvmRequiredTag();
        cvmRequired.setOnlinePinAndSignature(true);
        return KernelMachine.withSession(new DataStores(
                store(0x5A, new byte[8], 0x5F24, new byte[3], 0x8C, new byte[2], 0x82, new byte[] {0x19, (byte) 0x80}),
                store(0x9F02, new byte[] {0, 0, 0, 1, 0, 0}, 0xDF8126, new byte[] {0, 0, 0, 0, 0x50, 0}, 0xDF8123, new byte[] {0, 0, 0, 0, 0x20, 0},
                        0xDF8121, tacDenial, 0xDF8118, cvmRequired, 0xDF8119, new NoCvmRequiredTag()),
                store(0x95, tvr, 0x9F33, new byte[] {(byte) 0xE0, 0, (byte) 0xC8}, -16777197, new ControlFlags(new byte[] {(byte) 0x80}, null),
                        -16777195, new LimitedWriter())));
    }
}
