package com.s.ft;

import com.s.addressing.Address;
import com.s.emv.TerminalBase;
import com.zaldanix.base.RequestState;

/**
 * The host data of the reader's state machine while it answers a request: the request, and the four values its card read puts in the
 * working data, one set for when the kernel and the card both support on-device cardholder verification and one for when not.
 */
public class WorkflowRequest extends RequestState {
    public Terminal terminal;

    /** The tag each value goes under, in the order application, outcome, verification, mode; the values with and without on-device CVM. */
    public static final class Terminal {
        private final int[] keys;
        private final TerminalBase[] enabled;
        private final TerminalBase[] defaults;

        public Terminal(int[] keys, TerminalBase[] enabled, TerminalBase[] defaults) {
            this.keys = keys;
            this.enabled = enabled;
            this.defaults = defaults;
        }

        public int applicationKey() {
            return keys[0];
        }

        public int outcomeKey() {
            return keys[1];
        }

        public int verificationKey() {
            return keys[2];
        }

        public int modeKey() {
            return keys[3];
        }

        public TerminalBase enabledApplication() {
            return enabled[0];
        }

        public TerminalBase enabledOutcome() {
            return enabled[1];
        }

        public TerminalBase enabledVerification() {
            return enabled[2];
        }

        public TerminalBase enabledMode() {
            return enabled[3];
        }

        public TerminalBase defaultApplication() {
            return defaults[0];
        }

        public TerminalBase defaultOutcome() {
            return defaults[1];
        }

        public TerminalBase defaultVerification() {
            return defaults[2];
        }

        public TerminalBase defaultMode() {
            return defaults[3];
        }
    }

    public States states;

    /** The states the reader's steps move the state machine on to: its command sent, the card's answer kept, no answer in time. */
    public static final class States {
        private final Address started;
        private final Address cardRead;
        private final Address timeout;

        public States(Address started, Address cardRead, Address timeout) {
            this.started = started;
            this.cardRead = cardRead;
            this.timeout = timeout;
        }

        public Address started() {
            return started;
        }

        public Address cardRead() {
            return cardRead;
        }

        public Address timeout() {
            return timeout;
        }
    }

    /** The message types of the reader's card commands (their names are hidden strings). */
    public WorkflowIdentifiers identifiers;
}
