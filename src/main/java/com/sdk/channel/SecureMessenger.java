package com.sdk.channel;

import com.s.emv.ProfileRegistry;
import com.s.reader.Transceiver;
import com.s.registry.Registry;
import com.s.routing.Server;
import com.s.transaction.TransactionData;

/**
 * Sends a kernel's data to the party its messages go to, through the data message builder registered under the
 * kernel's data key; none registered refuses, as the kernel's message builders do.
 */
public final class SecureMessenger {

    private final TransactionData data;
    private final Transceiver transceiver;

    public SecureMessenger(TransactionData data, Server session, Transceiver transceiver) {
        this.data = data;
        this.transceiver = transceiver;
    }

    public void send(ProfileRegistry profile) {
        transceiver.sendCardData(Registry.factoryFor(data.keys.dataKey()).createWithProfile(data.keys.messageKey(), profile));
    }
}
