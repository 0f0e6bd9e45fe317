package com.lorlatec.flow;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;

import java.util.ArrayList;
import java.util.List;

/** The handlers of one chain, in the order added. T is the data its steps read. */
public final class StepChain<T> implements HandlerChain<StepContext<T>> {
    private final List<Handler> handlers = new ArrayList<>();

    public StepChain<T> add(Handler handler) {
        handlers.add(handler);
        return this;
    }

    @Override
    public Handler handlerAt(int index) {
        return index < handlers.size() ? handlers.get(index) : null;
    }
}
