package com.s.gk;

import static com.s.cvm.CvmAssessmentsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.fa.ErrorHandlerHolder;
import com.s.fa.SdkInitializer;
import com.s.hk.ErrorHandler;
import com.s.message.Outcome;
import com.s.statemachine.DefaultStateMachine;
import com.s.util.Bytes;
import com.zaldanix.data.DataStores;
import com.zaldanix.exchange.CommandState;

import org.junit.Test;

public class CardCommandHandlerTest {

    @Test
    public void theCardsAnswerIsKeptAsTheCdol1RelatedDataAndTheKernelMovesOn() {
        assertEquals("9F0206", answer(new SdkInitializer(Bytes.fromHex("9F0206"))).workingStore().get(0xDF8107).getTerminal().toHex());
    }

    @Test
    public void aReaderTimeOutKeepsNoDataButTheKernelStillMovesOn() {
        assertNull(answer(new ErrorHandlerHolder(ErrorHandler.TIME_OUT_ERROR)).workingStore().get(0xDF8107));
    }

    /** Hands the card command step the reader's answer; checks the kernel has moved on after the command. */
    private static DataStores answer(Outcome answer) {
        DataStores stores = new DataStores(store(), store(), store());
        Address afterCommand = new Address(5, "AFTER_COMMAND");
        CommandState kernel = new CommandState(() -> afterCommand);
        DefaultStateMachine machine = KernelMachine.machine(new CardCommandHandler(() -> stores), kernel, afterCommand);
        machine.handle(KernelMachine.process(answer));
        // The state after the command has no handler for PROCESS.
        assertThrows(IllegalStateException.class, () -> machine.handle(KernelMachine.process()));
        return stores;
    }
}
