package com.app.terminal;

import com.s.bus.StateMachineHost;
import com.s.config.KernelConfig;
import com.s.engine.StateSet;
import com.s.fc.ReaderSettings;
import com.s.fc.SdkSettings;
import com.s.module.ModuleFactory;

/**
 * The host data of a terminal profile's state machine, set up for a kernel configuration and the reader's and SDK's
 * settings: the factory of its state ids and the message types its state takes.
 */
public final class KernelSetup implements StateMachineHost {

    public final ModuleFactory moduleFactory;
    public final StateSet states;

    public KernelSetup(KernelConfig config, ModuleFactory moduleFactory, StateSet states, ReaderSettings readerSettings, SdkSettings sdkSettings) {
        this.moduleFactory = moduleFactory;
        this.states = states;
    }
}
