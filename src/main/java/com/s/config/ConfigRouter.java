package com.s.config;

import com.s.addressing.Address;
import com.s.factory.ConfigMessageFactory;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageDraft;
import com.s.model.RequestData;
import com.s.fa.BillingHolder;
import com.s.fg.BillingRouterBase;

/**
 * Builds config messages that always carry this router's address as sender. The caller's from
 * address goes into origin, not sender.
 */
public final class ConfigRouter extends BillingRouterBase
        implements ConfigMessageFactory {
    private ConfigMessageCodes codes;

    public ConfigRouter(ConfigMessageCodes codes, Address client) {
        super(client);
        this.codes = codes;
    }

    /**
     * The request data travels wrapped in a BillingHolder under the data code.
     */
    @Override
    public final Message createDataMessage(Address to, RequestData data, Address from) {
        MessageDraft draft = new MessageDraft();
        draft.code = codes.data;
        draft.payload = new BillingHolder(data);
        draft.sender = address;
        draft.recipient = to;
        draft.origin = from;
        return draft.build();
    }

    /**
     * Request and reply messages both carry an empty BaseTask and differ only in their code.
     */
    @Override
    public final Message createRequestMessage(Address to, Address from) {
        MessageDraft draft = new MessageDraft();
        draft.code = codes.request;
        draft.sender = address;
        draft.recipient = to;
        draft.origin = from;
        draft.payload = new BaseTask();
        return draft.build();
    }

    @Override
    public final Message createReplyMessage(Address to, Address from) {
        MessageDraft draft = new MessageDraft();
        draft.code = codes.reply;
        draft.sender = address;
        draft.recipient = to;
        draft.origin = from;
        draft.payload = new BaseTask();
        return draft.build();
    }

    public static int callCounter;
    public static int uid;

    // Returns the process uid, read again from the system once every 5771530 calls.
    public static int getUid() {
        // The post-increment makes the first call, with the counter at zero, read the system, so
        // uid is fetched before it is ever returned. After the counter overflows, the remainder is
        // negative but still zero only at multiples, so refreshes go on.
        if ((callCounter++ % 5771530) != 0) {
            return uid;
        }
        return (uid = android.os.Process.myUid());
    }
}
