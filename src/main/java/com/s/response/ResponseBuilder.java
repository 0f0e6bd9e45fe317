package com.s.response;

import com.s.addressing.Address;
import com.s.emv.ProfileRegistry;
import com.s.message.Message;

/**
 * The builder of a step's answer to its recipient (the process's {@link com.s.process.MessageFactory}), under the names the
 * connection and transaction steps call it by: the answer carries no profile when plain, else this profile.
 */
public interface ResponseBuilder {

    Message build(Address recipient, ProfileRegistry profile, boolean plain);

    default Message buildConnectionResponse(Address recipient, ProfileRegistry profile, boolean plain) {
        return build(recipient, profile, plain);
    }

    default Message buildTransactionResponse(Address recipient, ProfileRegistry profile, boolean plain) {
        return build(recipient, profile, plain);
    }
}
