package com.sdk.kernel;

import com.sdk.session.KernelSession;

/** A kernel: it configures the chain of steps its session runs. */
public interface Kernel {
    void configure(KernelSession session);
}
