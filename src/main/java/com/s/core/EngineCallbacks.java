package com.s.core;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.emvapi.EmvApi;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

/**
 * What the payment engine reports to, handed to it when the terminal is built: the API side of its mediator, with an
 * address of its own for each party, and no CA public key given.
 */
public final class EngineCallbacks implements EmvApi {

    private final Address mediator = new Address(IdGenerator.nextId(), "API_MEDIATOR");
    private final Address nfc = new Address(IdGenerator.nextId(), "NFC");
    private final Address payment = new Address(IdGenerator.nextId(), "PAYMENT");
    private final Address accessory = new Address(IdGenerator.nextId(), "ACCESSORY");
    private final Address account = new Address(IdGenerator.nextId(), "ACCOUNT");
    private final Address business = new Address(IdGenerator.nextId(), "BUSINESS");
    private final Address connection = new Address(IdGenerator.nextId(), "CONNECTION");
    private final Address kernel = new Address(IdGenerator.nextId(), "EMV_TRANSACTION_KERNEL");
    private final Address group = new Address(IdGenerator.nextId(), "API");
    private final Address casEvent = new Address(IdGenerator.nextId(), "CAS");
    private final Address transactionEvent = new Address(IdGenerator.nextId(), "TRANSACTION");

    @Override
    public Address mediatorAddress() {
        return mediator;
    }

    @Override
    public Address nfcAddress() {
        return nfc;
    }

    @Override
    public Address paymentAddress() {
        return payment;
    }

    @Override
    public Address accessoryAddress() {
        return accessory;
    }

    @Override
    public Address accountAddress() {
        return account;
    }

    @Override
    public Address businessAddress() {
        return business;
    }

    @Override
    public Address connectionAddress() {
        return connection;
    }

    @Override
    public Address getParent() {
        return kernel;
    }

    @Override
    public Address getIdentifier() {
        return group;
    }

    @Override
    public Address getCasEvent() {
        return casEvent;
    }

    @Override
    public Address getTransactionEvent() {
        return transactionEvent;
    }

    @Override
    public TerminalCAPublicKey findCaPublicKey(String rid, String index) {
        return null;
    }
}
