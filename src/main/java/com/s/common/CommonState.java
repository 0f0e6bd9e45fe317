package com.s.common;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.kernel.KernelContext;
import com.s.routing.Server;
import com.s.ha.StateContext;

/**
 * The state the EMV transaction kernel's machine holds besides its CAS, PIN, transition and void states, under an id
 * of its own. It takes no messages: no handler is set and no transition leads to it.
 */
public final class CommonState extends StateContext {

    public CommonState(Config config, KernelContext kernel, Server environment) {
        super(new Address(IdGenerator.nextId(), "COMMON"));
    }
}
