/*
 * Session that keeps no state of its own and forwards configure and start straight to the kernel
 * it was given.
 */
package com.s.gv;

import com.s.api.Session;
import com.s.fc.TransactionParameters;
import com.s.emv.ProfileRegistry;

public final class KernelSession implements Session {

    private com.s.kernel.Kernel kernel;

    public KernelSession(com.s.kernel.Kernel programme) {
        kernel = programme;
    }

    @Override
    public final void configure(TransactionParameters parameters) throws com.s.errors.KernelException {
        // The parameters must really be a ProfileRegistry, because any other implementation fails
        // here with ClassCastException before the kernel is reached.
        kernel.configure((ProfileRegistry) parameters);
    }

    @Override
    public final void start() throws com.s.errors.KernelException {
        kernel.start();
    }
}
