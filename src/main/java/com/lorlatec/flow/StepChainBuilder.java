package com.lorlatec.flow;

import com.lorlatec.chain.Handler;

import java.util.function.Consumer;

/**
 * Builds a StepChain whose completion is handed to a callback: when the launched chain
 * completes, the callback gets the launching context and decides how it goes on.
 */
public final class StepChainBuilder<T> {
    private final StepChain<T> chain = new StepChain<>();

    public StepChainBuilder<T> add(Handler handler) {
        chain.add(handler);
        return this;
    }

    public StepChainBuilder<T> onComplete(Consumer<StepContext<?>> onComplete) {
        chain.onComplete(onComplete);
        return this;
    }

    public StepChain<T> build() {
        return chain;
    }
}
