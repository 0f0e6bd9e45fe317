package com.s.engine;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

/**
 * The message types a terminal profile's state takes: preparation, processing, EMV processing and response.
 */
public final class StateSet {

    public final Address preparation = new Address(IdGenerator.nextId());
    public final Address processing = new Address(IdGenerator.nextId());
    public final Address emvProcessing = new Address(IdGenerator.nextId());
    public final Address response = new Address(IdGenerator.nextId());
}
