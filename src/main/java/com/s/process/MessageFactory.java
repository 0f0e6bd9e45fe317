package com.s.process;

import com.s.addressing.Address;
import com.s.emv.ProfileRegistry;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.fa.DataObjectHolder;
import com.s.fa.ProfileListHolder;
import com.s.fg.BillingRouterBase;

import java.util.List;

public final class MessageFactory extends BillingRouterBase implements com.s.response.ResponseBuilder, com.s.discovery.DiscoveryBuilder {
    private final MessageTypeSet messageTypes;

    MessageFactory(MessageTypeSet messageTypes, Address address) {
        super(address);
        this.messageTypes = messageTypes;
    }

    public final Message createWithProfile(Address recipient, ProfileRegistry profile) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = messageTypes.getProfileType();
        builder.trailer = recipient;
        builder.footer = address;
        builder.terminal = new DataObjectHolder(profile);
        return builder.build();
    }

    public final Message createWithProfiles(Address recipient, List<ProfileRegistry> profiles) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = messageTypes.getProfilesType();
        builder.trailer = recipient;
        builder.footer = address;
        builder.terminal = new ProfileListHolder(profiles);
        return builder.build();
    }

    public final Message createDefault(Address recipient) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = messageTypes.getDefaultType();
        builder.trailer = recipient;
        builder.footer = address;
        builder.terminal = new BaseTask();
        return builder.build();
    }

    /** The answer to recipient: with no profile when plain, else with this profile. */
    @Override
    public final Message build(Address recipient, ProfileRegistry profile, boolean plain) {
        return plain ? createDefault(recipient) : createWithProfile(recipient, profile);
    }

    /** A message to recipient carrying this one data object (the device step's request of com/s/fv). */
    public final Message build(Address recipient, com.s.emv.TerminalBase object) {
        ProfileRegistry profile = new ProfileRegistry();
        profile.add(object);
        return createWithProfile(recipient, profile);
    }

    /** A message to recipient asking for the data object under this tag (the contactless reader's request of com/s/fv): the tag with no value. */
    @Override
    public final Message buildConnect(Address recipient, com.s.hex.HexData tag) {
        return build(recipient, com.s.emv.ProfileFactory.create(tag.intValue()));
    }

    /** The message factory of the handler at this address (the API mediator's NFC and payment handlers). */
    public static MessageFactory create(Address address) {
        return new MessageFactory(new MessageTypeSet(), address);
    }
}
