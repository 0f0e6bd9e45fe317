package com.s.gg;

import com.s.action.KernelFactory;
import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/**
 * The factory of the messages that the EMV transaction kernel and the CVM handler send, from the address it is made
 * with; both share the same variables.
 */
public final class TerminalAction extends BillingRouterBase {

    public TerminalAction(KernelFactory variables, Address address) {
        super(address);
    }
}
