package com.s.crypto;

import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.reader.Transceiver;
import com.s.routing.Server;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

/**
 * Gathers the data of the card's cryptogram that go to the requester: CID, ATC, the cryptogram and the issuer
 * application data the card gave, with the TVR and CVM results.
 */
public final class CryptogramBuilder {

    private final TagStore cardStore;
    private final TagStore workingStore;

    public CryptogramBuilder(TransactionData data, Server session, Transceiver transceiver) {
        this.cardStore = ((DataStores) transceiver.getDataStores()).cardStore();
        this.workingStore = ((DataStores) transceiver.getDataStores()).workingStore();
    }

    public ProfileRegistry build() {
        ProfileRegistry cryptogram = new ProfileRegistry();
        for (int tag : new int[] {0x9F27, 0x9F36, 0x9F26, 0x9F10}) {
            add(cryptogram, cardStore.get(tag));
        }
        add(cryptogram, workingStore.get(0x95));
        add(cryptogram, workingStore.get(0x9F34));
        return cryptogram;
    }

    private static void add(ProfileRegistry cryptogram, TerminalBase object) {
        if (object != null) {
            cryptogram.add(object);
        }
    }
}
