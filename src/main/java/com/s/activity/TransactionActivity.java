package com.s.activity;

import com.s.addressing.Address;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

/**
 * The API side of the EMV transaction kernel: the kernel's address, the group it listens to, the message types of its
 * events, and the CA public keys the SDK user gives.
 */
public interface TransactionActivity {

    Address getParent();

    Address getIdentifier();

    Address getCasEvent();

    Address getTransactionEvent();

    /** The terminal's CA public key with this RID and index, as the SDK user gives it; null when there is none. */
    TerminalCAPublicKey findCaPublicKey(String rid, String index);
}
