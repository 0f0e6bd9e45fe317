package com.s.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;
import com.s.ha.StateContext;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DefaultStateMachineTest {

    private static final Address REQUEST = new Address(1, "REQUEST");
    private static final Address OTHER = new Address(2, "OTHER");

    private static Message message(Address type) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = type;
        builder.footer = new Address(3, "SENDER");
        builder.trailer = new Address(4, "PROCESS");
        builder.terminal = new BaseTask();
        return builder.build();
    }

    @Test
    public void eachMessageGoesToTheHandlerOfTheCurrentStateAndAHandlerMovesTheMachineOn() {
        StateMachineHost host = new StateMachineHost() {};
        DefaultStateMachine machine = new DefaultStateMachine(host, new Address(5, "PROCESS_STATE_MACHINE"));
        List<String> handled = new ArrayList<>();
        StateContext waiting = new StateContext(new Address(6, "WAITING"));
        StateContext done = new StateContext(new Address(7, "DONE"));
        waiting.addHandler(REQUEST, (message, data, callback) -> {
            assertSame(host, data);
            handled.add("request " + message.getHeader().name);
            callback.proceed(done.id);
        });
        done.handler = (message, data, callback) -> handled.add("done " + message.getHeader().name);
        machine.setState(done);
        machine.setState(waiting);

        // The waiting state has no handler for other types.
        assertThrows(IllegalStateException.class, () -> machine.handle(message(OTHER)));
        machine.handle(message(REQUEST));
        machine.handle(message(OTHER));

        assertEquals(List.of("request REQUEST", "done OTHER"), handled);
    }

    @Test
    public void aStateWithRecordedTransitionsMovesOnlyAlongThemAndAnEntryTransitionRestartsTheMachineInItsState() {
        DefaultStateMachine machine = new DefaultStateMachine(new StateMachineHost() {}, new Address(5, "KERNEL"));
        StateContext cas = new StateContext(new Address(6, "CAS"));
        StateContext pin = new StateContext(new Address(7, "PIN"));
        StateContext voided = new StateContext(new Address(8, "VOID"));
        List<Address> targets = new ArrayList<>(List.of(voided.id, pin.id));
        cas.handler = (message, data, callback) -> callback.proceed(targets.remove(0));
        pin.handler = (message, data, callback) -> callback.proceed(cas.id);
        machine.addState(pin);
        machine.addState(voided);
        machine.setState(cas);
        machine.addEntryTransition(cas.id, pin.id);
        machine.addTransition(pin.id, cas.id);

        // CAS may only go on to PIN: the move to VOID is refused and the machine stays in CAS.
        assertThrows(IllegalStateException.class, () -> machine.handle(message(REQUEST)));
        machine.handle(message(REQUEST));
        machine.handle(message(OTHER));
        machine.setState(voided);
        machine.addEntryTransition(cas.id, pin.id);
        // Back in CAS (VOID takes no messages), whose handler runs again.
        targets.add(pin.id);
        machine.handle(message(REQUEST));
        assertEquals(List.of(), targets);
    }

    @Test
    public void aReturnTransitionLetsTheMachineGoBackAndForthButNotElsewhere() {
        StateContext selection = new StateContext(new Address(6, "SELECTION"));
        StateContext flow = new StateContext(new Address(7, "FLOW"));
        StateContext processing = new StateContext(new Address(8, "PROCESSING"));
        List<Address> targets = new ArrayList<>(List.of(processing.id, flow.id, processing.id, flow.id, selection.id));
        selection.handler = flow.handler = processing.handler = (message, data, callback) -> callback.proceed(targets.remove(0));
        StateMachine machine = new DefaultStateMachine(new StateMachineHost() {}, new Address(5, "KERNEL")).startWith(selection).then(flow).then(processing);
        machine.addTransition(selection.id, flow.id);
        machine.addReturnTransition(flow.id, processing.id);

        // SELECTION may only go on to FLOW; FLOW and PROCESSING go back and forth.
        assertThrows(IllegalStateException.class, () -> machine.handle(message(REQUEST)));
        machine.handle(message(REQUEST));
        machine.handle(message(REQUEST));
        machine.handle(message(REQUEST));
        assertThrows(IllegalStateException.class, () -> machine.handle(message(REQUEST)));
        assertEquals(List.of(), targets);
    }
}
