/*
 * Handles a process request by building a message with the MessageBuilder registered under the
 * request's burden endpoint, addressing it to the connect endpoint, and dispatching the result
 * through the Router.
 */
package com.sdk.messaging;

import com.sdk.builder.BuilderRegistry;
import com.sdk.callback.Callback;
import com.s.addressing.Address;
import com.sdk.handler.RequestHandler;
import com.sdk.message.Message;
import com.sdk.message.MessageBody;
import com.sdk.messagebuilder.MessageBuilder;
import com.sdk.request.EndpointRequest;
import com.sdk.routing.Request;
import com.sdk.routing.Router;

public final class ProcessMessageHandler implements RequestHandler {
    private final Router router;

    public ProcessMessageHandler(Router router) {
        this.router = router;
    }

    @Override
    public final void handle(Message message, Request request, Callback callback) {
        // Throws ClassCastException for any other Request type. onStart fires before the lookup,
        // so it also fires when no builder is found.
        EndpointRequest endpointRequest = (ProcessRequest) request;
        callback.onStart();
        Address endpoint = endpointRequest.endpoints.getBurdenEndpoint();

        if (BuilderRegistry.builders.containsKey(endpoint)) {
            // Calling getBurdenEndpoint before getConnectEndpoint matters, because each getter
            // moves the shared static counters that the next one checks.
            Message result = ((MessageBuilder) BuilderRegistry.builders.get(endpoint))
                    .build(endpointRequest.endpoints.getConnectEndpoint(), ((MessageBody) message.body()).value);
            this.router.dispatch(result);
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
