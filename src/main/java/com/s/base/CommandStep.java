package com.s.base;

import com.s.addressing.Address;
import com.s.apdu.ApduCommand;
import com.s.apdu.ApduDefaults;
import com.s.apdu.InsCode;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.flow.TransactionRouter;
import com.s.gz.ClaCode;
import com.s.handlers.EventHandler;
import com.s.registry.Registry;
import com.s.tasks.NameCache;
import com.s.transaction.CardTransaction;

/**
 * A kernel state's handler that sends the card a command, over the kernel's data stores and the way out for its
 * messages (router).
 */
public abstract class CommandStep implements EventHandler {

    protected final TransactionRouter router;
    protected final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    protected CommandStep(TransactionRouter router) {
        this.router = router;
    }

    /**
     * Sends the command of this type with this data: the command (class 80, P1 the reference control parameter among
     * the data objects, as GENERATE AC takes it) becomes the transaction's pending command, and the data objects go to
     * the recipient through the message factory of the application's outcome. None registered refuses, as the
     * kernel's message builders do.
     */
    protected final void sendCommand(InsCode type, byte[] data, CardTransaction session, Address recipient, ProfileRegistry dataObjects) {
        TerminalBase parameter = dataObjects.get(0xDF8114);
        byte p1 = parameter == null ? ApduDefaults.P1 : parameter.getValue().getBytes()[0];
        session.pendingCommand = new ApduCommand((byte) ClaCode.CLA_80.code, (byte) type.code, p1, ApduDefaults.P2, data, ApduDefaults.LE);
        router.sendCardData(Registry.factoryFor(session.application.getOutcomeMethod()).createWithProfile(recipient, dataObjects));
    }
}
