package com.s.emvapi;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;

/**
 * The API side of the whole transaction core: the EMV transaction kernel's side, and the addresses of the API mediator
 * and of the parties its handlers send from or to.
 */
public interface EmvApi extends TransactionActivity {

    Address mediatorAddress();

    // The handler that takes NFC detection results; its message factory is a com.s.process.MessageFactory.
    Address nfcAddress();

    // The handler that starts and stops payments; its message factory is a com.s.process.MessageFactory.
    Address paymentAddress();

    // Where the accessory messages go out from.
    Address accessoryAddress();

    // Where the messages of the EMV transaction kernel and the CVM handler go out from.
    Address accountAddress();

    // Where the collected business data goes out from.
    Address businessAddress();

    // Where the certificate messages go out from.
    Address connectionAddress();
}
