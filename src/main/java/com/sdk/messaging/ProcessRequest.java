package com.sdk.messaging;

import com.sdk.request.EndpointRequest;

/** The request to process a message's body on the kernel side. */
public class ProcessRequest extends EndpointRequest {
}
