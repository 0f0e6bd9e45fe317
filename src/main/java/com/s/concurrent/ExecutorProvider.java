package com.s.concurrent;

import com.s.routing.Server;

/** The server context of the router that the terminal builder makes for its payment engine. */
public final class ExecutorProvider implements Server {
}
