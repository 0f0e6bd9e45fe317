package com.s.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.s.statemachine.DefaultStateMachine;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.state.KernelState;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProcessingRestrictionsHandlerTest {

    @Test
    public void restrictionsRunThenTheKernelMovesToTheStateAfterRestrictions() {
        Map<Integer, TerminalBase> card = new HashMap<>();
        Map<Integer, TerminalBase> terminal = new HashMap<>();
        Map<Integer, TerminalBase> working = new HashMap<>();
        TerminalOptions tvr = new TerminalOptions();
        working.put(0x95, tvr);
        terminal.put(0x9A, new TerminalBase(new byte[] {0x26, 0x12, 0x19}));
        card.put(0x5F24, new TerminalBase(new byte[] {0x26, 0x12, 0x18}));
        DataStores stores = new DataStores(new TagStore(card), new TagStore(terminal), new TagStore(working));

        Address riskManagement = new Address(5, "RISK_MANAGEMENT");
        DefaultStateMachine machine = KernelMachine.machine(new ProcessingRestrictionsHandler(() -> stores),
                new KernelState(new KernelState.Transitions(null, riskManagement, null)), riskManagement);
        machine.handle(KernelMachine.process());

        // Expired application is set, and the risk-management state has no handler for PROCESS.
        assertEquals(0x40, tvr.getTerminal().toByteArray()[1] & 0xFF);
        assertThrows(IllegalStateException.class, () -> machine.handle(KernelMachine.process()));
    }
}
