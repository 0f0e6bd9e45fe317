package com.s.module;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

/**
 * Hands out the ids of a terminal profile's states, each not handed out before.
 */
public final class ModuleFactory {

    public Address create() {
        return new Address(IdGenerator.nextId());
    }
}
