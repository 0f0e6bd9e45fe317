package com.zaldanix.exchange;

import com.s.addressing.Address;
import com.zaldanix.base.RequestState;

/** The host data of a kernel's state machine while a card command step answers a request: the state it moves on to. */
public class CommandState extends RequestState {
    public final Next next;

    public CommandState(Next next) {
        this.next = next;
    }

    /** The state that follows the command's answer. */
    public interface Next {
        Address afterCommand();
    }
}
