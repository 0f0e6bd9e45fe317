package com.s.process;

import com.s.address.Address;
import com.s.emv.ProfileRegistry;
import com.s.message.BaseTask;
import com.s.messaging.Message;
import com.s.messaging.MessageBuilder;
import com.s.fa.DataObjectHolder;
import com.s.payload.DataObjectListHolder;
import com.s.fg.BillingRouterBase;

import java.util.List;

public final class MessageFactory extends BillingRouterBase {
    private final MessageTypeSet messageTypes;

    MessageFactory(MessageTypeSet messageTypes, Address address) {
        super(address);
        this.messageTypes = messageTypes;
    }

    public final Message createWithProfile(Address recipient, ProfileRegistry profile) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = messageTypes.getProfileType();
        builder.recipient = recipient;
        builder.sender = address;
        builder.payload = new DataObjectHolder(profile);
        return builder.build();
    }

    public final Message createWithProfiles(Address recipient, List<ProfileRegistry> profiles) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = messageTypes.getProfilesType();
        builder.recipient = recipient;
        builder.sender = address;
        builder.payload = new DataObjectListHolder(profiles);
        return builder.build();
    }

    public final Message createDefault(Address recipient) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = messageTypes.getDefaultType();
        builder.recipient = recipient;
        builder.sender = address;
        builder.payload = new BaseTask();
        return builder.build();
    }
}
