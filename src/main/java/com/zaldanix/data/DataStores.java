package com.zaldanix.data;

/** The card's data, the terminal's data and the kernel's working data (TVR and the like). */
public final class DataStores implements com.s.store.DataStore {
    private final TagStore cardStore;
    private final TagStore terminalStore;
    private final TagStore workingStore;

    public DataStores(TagStore cardStore, TagStore terminalStore, TagStore workingStore) {
        this.cardStore = cardStore;
        this.terminalStore = terminalStore;
        this.workingStore = workingStore;
    }

    public TagStore cardStore() {
        return cardStore;
    }

    public TagStore terminalStore() {
        return terminalStore;
    }

    public TagStore workingStore() {
        return workingStore;
    }

    /** The run's outcome builder, which the CVM assessments record their outcome in; the host of the run gives it. */
    public com.s.gs.ReaderSession session;

    /** The router the kernel's messages go out through; the host of the run gives it. */
    public com.s.routing.Router router;

    /** The data the kernel's data exchange (com/s/gb) sends the terminal: each task adds to it before its message goes out. */
    private final TagStore outgoing = new TagStore(new java.util.HashMap<>());

    public TagStore outgoingData() {
        return outgoing;
    }

    /** The data exchange's names for the terminal's and the card's data. */
    public TagStore terminalData() {
        return terminalStore;
    }

    public TagStore readerData() {
        return cardStore;
    }

    // The stores under the names the handlers of com/s/fn read them by: the kernel's working data (TVR, reference control
    // parameter), the card's data (cryptogram, AIP, signed data) and the terminal's data (kernel configuration, hold time).
    public TagStore getCardStore() {
        return workingStore;
    }

    public TagStore getTerminalStore() {
        return cardStore;
    }

    public TagStore getFlowStore() {
        return terminalStore;
    }

    // The stores under the names the contactless reader (com/s/fv) reads them by: the terminal's data (time out value, terminal
    // provided data), the card's (as getTerminalStore) and the working data.
    @Override
    public TagStore runtimeTable() {
        return terminalStore;
    }

    @Override
    public TagStore terminalTable() {
        return cardStore;
    }

    @Override
    public TagStore transactionTable() {
        return workingStore;
    }
}
