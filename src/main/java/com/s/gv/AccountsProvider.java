/*
 * Hands out a new KernelSession on each create call, and every one is bound to the same kernel
 * supplied when this provider was built.
 */
package com.s.gv;

import com.s.api.Session;

public final class AccountsProvider implements com.s.api.PaymentTerminal {

    private com.s.kernel.Kernel kernel;

    AccountsProvider(com.s.kernel.Kernel programme) {
        kernel = programme;
    }

    @Override
    public final Session create() {
        return new KernelSession(kernel);
    }
}
