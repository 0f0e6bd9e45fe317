package com.s.processhandler;

import com.s.address.Address;
import com.s.bus.Event;
import com.s.bus.MessageSink;
import com.s.callback.Callback;
import com.s.emv.ProfileRegistry;
import com.s.handlers.EventHandler;
import com.s.messaging.Message;
import com.s.messaging.MessageBuilder;
import com.s.fa.TagPairHolder;
import com.s.process.ProcessRequest;
import com.s.routers.ProcessRouter;
import com.s.fg.BillingRouterBase;
import com.s.routing.RouterRegistry;

import java.util.List;

public final class ProcessRequestHandler implements EventHandler {
    private final MessageSink sink;

    public ProcessRequestHandler(MessageSink sink) {
        this.sink = sink;
    }

    @Override
    public final void handle(Message message, Event event, Callback callback) {
        try {
            ProcessRequest request = (ProcessRequest) event;
            Address recipient = message.getRecipient();
            if (RouterRegistry.routers.containsKey(recipient)) {
                ProcessRouter router = (ProcessRouter) (BillingRouterBase) RouterRegistry.routers.get(recipient);
                MessageSink target = sink;
                Address sender = message.getSender();
                ProfileRegistry profile = request.profile;
                List<ProfileRegistry> profiles = request.profiles;
                MessageBuilder builder = new MessageBuilder();
                builder.recipient = sender;
                builder.sender = router.routerAddress;
                builder.type = router.messageTypes.getResultType();
                builder.payload = new TagPairHolder(profile, profiles);
                target.send(builder.build());
                return;
            }
            // The exception is created reflectively; a failure there surfaces its cause instead.
            Throwable exception;
            try {
                Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                exception = (Throwable) SecurityException.class.getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }
            throw exception;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
