package com.s.core;

import com.s.bus.StateMachineHost;
import com.s.config.KernelConfig;

/** The data a kernel's state machine runs over, starting from the kernel's configuration. */
public class KernelData implements StateMachineHost {
    public final KernelConfig config;

    public KernelData(KernelConfig config) {
        this.config = config;
    }
}
