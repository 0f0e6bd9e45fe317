package com.lorlatec.chain;

/** An ordered run of handlers over contexts of type T. */
public interface HandlerChain<T> {
    /** The handler at index, or null past the end. */
    Handler handlerAt(int index);
}
