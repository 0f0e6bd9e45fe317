package com.s.routing;

/**
 * The server context that a router and its endpoints run in.
 */
public interface Server {
}
