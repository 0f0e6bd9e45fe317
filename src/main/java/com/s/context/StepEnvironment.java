package com.s.context;

import com.s.addressing.Address;

/**
 * Where a kernel's data-exchange handlers (com/s/gb) send: the party their messages go to, and the keys the continue and data message
 * builders are registered under.
 */
public final class StepEnvironment {

    private final Address messageKey;
    private final Address continueKey;
    private final Address dataKey;

    public StepEnvironment(Address messageKey, Address continueKey, Address dataKey) {
        this.messageKey = messageKey;
        this.continueKey = continueKey;
        this.dataKey = dataKey;
    }

    public Address messageKey() {
        return messageKey;
    }

    public Address continueKey() {
        return continueKey;
    }

    public Address dataKey() {
        return dataKey;
    }

    // The keys the start, terminal data and end message builders are registered under (com/s/gb tasks).
    private Address startKey;
    private Address terminalDataKey;
    private Address endKey;

    public StepEnvironment(Address messageKey, Address continueKey, Address dataKey, Address startKey, Address terminalDataKey, Address endKey) {
        this(messageKey, continueKey, dataKey);
        this.startKey = startKey;
        this.terminalDataKey = terminalDataKey;
        this.endKey = endKey;
    }

    public Address startKey() {
        return startKey;
    }

    public Address terminalDataKey() {
        return terminalDataKey;
    }

    public Address endKey() {
        return endKey;
    }

    // The card-data step's (com/s/fu) names: its error outcome ends the transaction through the end message builder, to the message party.
    public Address responseKey() {
        return endKey;
    }

    public Address transactionResultKey() {
        return messageKey;
    }

    // The device step's (com/s/fv) names: its answers go to the message party, its requests through the data message builder.
    public Address connectionResultKey() {
        return messageKey;
    }

    public Address requestKey() {
        return dataKey;
    }

    // The contactless reader's (com/s/fv) name: its requests for the terminal's data are built by the data message builder too.
    public Address discoveryKey() {
        return dataKey;
    }
}
