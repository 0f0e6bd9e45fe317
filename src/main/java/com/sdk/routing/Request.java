package com.sdk.routing;

/** The request a handler is given with its message. */
public interface Request {
}
