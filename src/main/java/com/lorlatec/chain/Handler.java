package com.lorlatec.chain;

/** Something a chain runs: it gets the chain and the context of the run. */
public interface Handler {
    void handle(HandlerChain chain, Object context);
}
