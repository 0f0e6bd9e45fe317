package com.s.discovery;

import com.s.addressing.Address;
import com.s.hex.HexData;
import com.s.message.Message;

/**
 * Builds the contactless reader's (com/s/fv) request for one data object (the process's {@link com.s.process.MessageFactory}).
 */
public interface DiscoveryBuilder {

    /** A message to recipient asking for the data object under this tag. */
    Message buildConnect(Address recipient, HexData tag);
}
