package com.lorlatec.flow;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The handlers of one chain, in the order added. T is the data its steps read. */
public final class StepChain<T> implements HandlerChain<StepContext<T>> {
    private final List<Handler> handlers = new ArrayList<>();
    private Consumer<StepContext<?>> onComplete;

    public StepChain<T> add(Handler handler) {
        handlers.add(handler);
        return this;
    }

    /** Hands the launching context to this callback when the chain completes, instead of going on. */
    StepChain<T> onComplete(Consumer<StepContext<?>> onComplete) {
        this.onComplete = onComplete;
        return this;
    }

    /** Goes on with the context that launched this chain once it completes. */
    void completed(StepContext<?> launcher) {
        if (onComplete != null) {
            onComplete.accept(launcher);
        } else {
            launcher.proceed();
        }
    }

    @Override
    public Handler handlerAt(int index) {
        return index < handlers.size() ? handlers.get(index) : null;
    }
}
