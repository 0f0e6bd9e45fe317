/*
 * Builds the four profile-related messages for one endpoint, taking the body code from the
 * ProfileMessageCodes given at construction. Each message is addressed to the given recipient,
 * with the router's inherited address as footer and no header set. Profile, update and result
 * messages wrap the ProfileRegistry in a DataObjectHolder, while errors carry an ExceptionOutcome.
 */
package com.s.mediator;

import com.s.addressing.Address;
import com.s.addressing.ProfileMessageCodes;
import com.s.emv.ProfileRegistry;
import com.s.factory.ProfileMessageFactory;
import com.s.message.Message;
import com.s.message.ExceptionOutcome;
import com.s.message.MessageBuilder;
import com.s.fa.DataObjectHolder;
import com.s.fg.BillingRouterBase;

public final class ProfileRouter extends BillingRouterBase
        implements ProfileMessageFactory {
    private ProfileMessageCodes codes;

    public ProfileRouter(ProfileMessageCodes codes, Address client) {
        super(client);
        this.codes = codes;
    }

    /**
     * Profile, update and result messages differ only in their body code, so a receiver must read
     * the code to tell them apart.
     */
    @Override
    public final Message createProfileMessage(Address to, ProfileRegistry paymentData) {
        MessageBuilder draft = new MessageBuilder();
        draft.body = codes.profile;
        draft.terminal = new DataObjectHolder(paymentData);
        draft.footer = address;
        draft.trailer = to;
        return draft.build();
    }

    @Override
    public final Message createProfileUpdate(Address to, ProfileRegistry data) {
        MessageBuilder draft = new MessageBuilder();
        draft.body = codes.update;
        draft.terminal = new DataObjectHolder(data);
        draft.footer = address;
        draft.trailer = to;
        return draft.build();
    }

    /**
     * The exception travels inside an ExceptionOutcome.
     */
    @Override
    public final Message createErrorMessage(Address to, Exception e) {
        MessageBuilder draft = new MessageBuilder();
        draft.body = codes.error;
        draft.terminal = new ExceptionOutcome(e);
        draft.footer = address;
        draft.trailer = to;
        return draft.build();
    }

    /**
     * Same layout as createProfileUpdate, but marked with codes.result.
     */
    @Override
    public final Message createProfileResult(Address to, ProfileRegistry data) {
        MessageBuilder draft = new MessageBuilder();
        draft.body = codes.result;
        draft.terminal = new DataObjectHolder(data);
        draft.footer = address;
        draft.trailer = to;
        return draft.build();
    }
}
