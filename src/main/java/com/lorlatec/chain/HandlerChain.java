package com.lorlatec.chain;

/** An ordered run of handlers. */
public interface HandlerChain {
    /** The handler at index, or null past the end. */
    Handler handlerAt(int index);
}
