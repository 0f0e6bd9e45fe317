package com.s.handler;

import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.s.reader.Transceiver;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

/** A kernel's online PIN: whether the CVM performed (CVM results 9F34, method b6-b1 02) sends the PIN online. */
public final class PinHandler {

    private final Transceiver transceiver;

    public PinHandler(Transceiver transceiver) {
        this.transceiver = transceiver;
    }

    public boolean isOnlinePin() {
        TerminalBase results = working().get(0x9F34);
        return results != null && (results.getValue().get(0) & 0x3F) == 0x02;
    }

    /** The TVR says the PIN was entered for online verification. */
    public void setEntered() {
        ((TerminalOptions) working().get(0x95)).setOnlinePinEntered();
    }

    private TagStore working() {
        return ((DataStores) transceiver.getDataStores()).workingStore();
    }
}
