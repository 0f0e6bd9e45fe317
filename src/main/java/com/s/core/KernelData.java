package com.s.core;

import com.s.config.KernelConfig;
import com.s.transaction.CardTransaction;

/** The data a kernel's state machine runs over (the card transaction its handlers take it as), starting from the kernel's configuration. */
public class KernelData extends CardTransaction {
    public final KernelConfig config;

    public KernelData(KernelConfig config) {
        this.config = config;
    }
}
