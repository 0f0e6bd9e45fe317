package com.s.routing;

/**
 * How an endpoint takes its messages: in the sender's thread, or queued on its own session.
 */
public enum Policy {
    SYNC,
    ASYNC
}
