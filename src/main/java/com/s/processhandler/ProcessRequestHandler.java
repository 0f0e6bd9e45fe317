package com.s.processhandler;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.emv.ProfileRegistry;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.fa.TagPairHolder;
import com.s.process.ProcessRequest;
import com.s.process.ProcessRouter;
import com.s.fg.BillingRouterBase;
import com.s.registry.Registry;
import com.s.routing.Router;

import java.util.List;

public final class ProcessRequestHandler implements EventHandler {
    private final Router sink;

    public ProcessRequestHandler(Router sink) {
        this.sink = sink;
    }

    @Override
    public final void handle(Message message, StateMachineHost event, Callback callback) {
        try {
            ProcessRequest request = (ProcessRequest) event;
            Address recipient = message.getFooter();
            if (Registry.handlers.containsKey(recipient)) {
                ProcessRouter router = (ProcessRouter) (BillingRouterBase) Registry.handlers.get(recipient);
                Router target = sink;
                Address sender = message.getBody();
                ProfileRegistry profile = request.profile;
                List<ProfileRegistry> profiles = request.profiles;
                MessageBuilder builder = new MessageBuilder();
                builder.trailer = sender;
                builder.footer = router.getAddress();
                builder.body = router.messageTypes.getSecondType();
                builder.terminal = new TagPairHolder(profile, profiles);
                target.route(builder.build());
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
