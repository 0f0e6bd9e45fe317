package com.s.gk;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;
import com.s.gs.SessionContext;
import com.s.ha.StateContext;
import com.s.handlers.EventHandler;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.Outcome;
import com.s.statemachine.DefaultStateMachine;
import com.zaldanix.base.RequestState;
import com.zaldanix.data.DataStores;

/** A kernel's state machine in the state whose PROCESS messages go to the handler tested, with a reader's request. */
public final class KernelMachine {
    private KernelMachine() {
    }

    /** The stores with a fresh session of the run. */
    public static DataStores withSession(DataStores stores) {
        SessionContext session = new SessionContext();
        session.resetAll();
        stores.session = session.session;
        return stores;
    }

    /** The machine in a state with this handler; the states after it (non-null) are there too, with no handlers. */
    static DefaultStateMachine machine(EventHandler handler, RequestState kernel, Address... after) {
        kernel.request = new RequestState.Request(new Address(6, "READER"), new Address(7, "KERNEL_REQUEST"));
        return machine(handler, (StateMachineHost) kernel, after);
    }

    /** The machine over this host data, in a state with this handler; the states after it (non-null) are there too. */
    public static DefaultStateMachine machine(EventHandler handler, StateMachineHost host, Address... after) {
        DefaultStateMachine machine = new DefaultStateMachine(host, new Address(2, "KERNEL"));
        for (Address state : after) {
            if (state != null) {
                machine.setState(new StateContext(state));
            }
        }
        StateContext state = new StateContext(new Address(4, "HANDLED"));
        state.addHandler(new Address(1, "PROCESS"), handler);
        machine.setState(state);
        return machine;
    }

    public static Message process() {
        return process(new BaseTask());
    }

    /** A PROCESS message that carries this payload. */
    static Message process(Outcome payload) {
        MessageBuilder process = new MessageBuilder();
        process.body = new Address(1, "PROCESS");
        process.footer = process.trailer = new Address(2, "KERNEL");
        process.terminal = payload;
        return process.build();
    }
}
