package com.lorlatec.chain;

/** An ordered run of handlers over contexts of type T. */
public interface HandlerChain<T> {
    /** The handler at index, or null past the end. */
    Handler handlerAt(int index);

    /** In a run started by StepChain.process: hands context to the next handler. */
    default void proceed(Object context) {
        throw new UnsupportedOperationException("not an interceptor run");
    }

    /** In a run started by StepChain.process: ends the run; no later handler sees the context. */
    default void finish() {
        throw new UnsupportedOperationException("not an interceptor run");
    }
}
