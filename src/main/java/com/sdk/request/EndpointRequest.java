package com.sdk.request;

import com.sdk.messaging.EndpointRegistry;
import com.sdk.routing.Request;

/** A request that names the endpoints its messages go between. */
public class EndpointRequest implements Request {
    public EndpointRegistry endpoints;
}
