package com.s.mediator;

import com.s.addressing.Address;
import com.s.addressing.ProfileMessageCodes;
import com.s.emv.ProfileRegistry;
import com.s.factory.ProfileMessageFactory;
import com.s.message.ErrorPayload;
import com.s.message.Message;
import com.s.message.MessageDraft;
import com.s.fa.DataObjectHolder;
import com.s.fg.BillingRouterBase;

/**
 * Builds profile messages with this router's address as sender. None of them sets an origin.
 */
public final class ProfileRouter extends BillingRouterBase
        implements ProfileMessageFactory {
    private ProfileMessageCodes codes;

    public ProfileRouter(ProfileMessageCodes codes, Address client) {
        super(client);
        this.codes = codes;
    }

    /**
     * Profile, update and result messages all wrap the registry in a DataObjectHolder and differ
     * only by code.
     */
    @Override
    public final Message createProfileMessage(Address to, ProfileRegistry paymentData) {
        MessageDraft draft = new MessageDraft();
        draft.code = codes.profile;
        draft.payload = new DataObjectHolder(paymentData);
        draft.sender = address;
        draft.recipient = to;
        return draft.build();
    }

    @Override
    public final Message createProfileUpdate(Address to, ProfileRegistry data) {
        MessageDraft draft = new MessageDraft();
        draft.code = codes.update;
        draft.payload = new DataObjectHolder(data);
        draft.sender = address;
        draft.recipient = to;
        return draft.build();
    }

    /**
     * The exception travels inside an ErrorPayload.
     */
    @Override
    public final Message createErrorMessage(Address to, Exception e) {
        MessageDraft draft = new MessageDraft();
        draft.code = codes.error;
        draft.payload = new ErrorPayload(e);
        draft.sender = address;
        draft.recipient = to;
        return draft.build();
    }

    @Override
    public final Message createProfileResult(Address to, ProfileRegistry data) {
        MessageDraft draft = new MessageDraft();
        draft.code = codes.result;
        draft.payload = new DataObjectHolder(data);
        draft.sender = address;
        draft.recipient = to;
        return draft.build();
    }
}
