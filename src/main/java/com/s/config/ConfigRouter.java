/*
 * Builds the data, request and reply messages for one endpoint, each stamped with a code from the
 * ConfigMessageCodes given at construction. Every message gets the router's inherited address as
 * footer, the recipient as trailer and the sender as header. Data messages carry the MessageData
 * wrapped in a BillingHolder, and the other two carry an empty BaseTask. A static getUid caches
 * the process uid across calls.
 */
package com.s.config;

import com.s.addressing.Address;
import com.s.factory.ConfigMessageFactory;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.MessageData;
import com.s.fa.BillingHolder;
import com.s.fg.BillingRouterBase;

public final class ConfigRouter extends BillingRouterBase
        implements ConfigMessageFactory {
    private ConfigMessageCodes codes;

    public ConfigRouter(ConfigMessageCodes codes, Address client) {
        super(client);
        this.codes = codes;
    }

    @Override
    public final Message createDataMessage(Address to, MessageData data, Address from) {
        MessageBuilder draft = new MessageBuilder();
        draft.body = codes.data;
        draft.terminal = new BillingHolder(data);
        draft.footer = address;
        draft.trailer = to;
        draft.header = from;
        return draft.build();
    }

    @Override
    public final Message createRequestMessage(Address to, Address from) {
        MessageBuilder draft = new MessageBuilder();
        draft.body = codes.request;
        draft.footer = address;
        draft.trailer = to;
        draft.header = from;
        draft.terminal = new BaseTask();
        return draft.build();
    }

    @Override
    public final Message createReplyMessage(Address to, Address from) {
        MessageBuilder draft = new MessageBuilder();
        draft.body = codes.reply;
        draft.footer = address;
        draft.trailer = to;
        draft.header = from;
        draft.terminal = new BaseTask();
        return draft.build();
    }

    public static int callCounter;
    public static int uid;

    // Returns the process uid, read again from the system once every 5771530 calls.
    public static int getUid() {
        // callCounter starts at 0, so the first call reads the system. Calls 1 through 5771529
        // reuse the cached uid, and call 5771530 reads it again.
        if ((callCounter++ % 5771530) != 0) {
            return uid;
        }
        return (uid = android.os.Process.myUid());
    }
}
