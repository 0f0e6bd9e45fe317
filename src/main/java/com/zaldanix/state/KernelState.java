package com.zaldanix.state;

import com.s.addressing.Address;
import com.zaldanix.base.RequestState;

/** The host data of a kernel's state machine: the states its handlers move on to. */
public class KernelState extends RequestState {
    public final Transitions transitions;

    public KernelState(Transitions transitions) {
        this.transitions = transitions;
    }

    /** The state that follows each kernel step. */
    public static final class Transitions {
        private final Address afterPreconditions;
        private final Address afterRestrictions;
        private final Address afterRiskManagement;

        public Transitions(Address afterPreconditions, Address afterRestrictions, Address afterRiskManagement) {
            this.afterPreconditions = afterPreconditions;
            this.afterRestrictions = afterRestrictions;
            this.afterRiskManagement = afterRiskManagement;
        }

        public Address afterPreconditions() {
            return afterPreconditions;
        }

        public Address afterRestrictions() {
            return afterRestrictions;
        }

        public Address afterRiskManagement() {
            return afterRiskManagement;
        }
    }
}
