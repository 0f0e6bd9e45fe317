package com.s.processing;

import com.s.addressing.Address;
import com.s.emv.ProfileRegistry;
import com.s.emv.UserInterfaceRequest;
import com.s.fa.DataObjectHolder;
import com.s.fg.BillingRouterBase;
import com.s.message.Message;
import com.s.message.MessageBuilder;

/**
 * The message factory of a kernel's processing: the message that tells the requester of the card's progress, with
 * the data the card gave and the user interface request to show.
 */
public final class KernelProcessor extends BillingRouterBase {
    private final Address messageType;

    public KernelProcessor(Address address, Address messageType) {
        super(address);
        this.messageType = messageType;
    }

    public final Message buildProcessMessage(Address recipient, ProfileRegistry data, UserInterfaceRequest uiRequest) {
        ProfileRegistry profile = data.copy();
        profile.add(uiRequest);
        MessageBuilder builder = new MessageBuilder();
        builder.body = messageType;
        builder.trailer = recipient;
        builder.footer = address;
        builder.terminal = new DataObjectHolder(profile);
        return builder.build();
    }
}
