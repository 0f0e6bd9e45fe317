package com.lorlatec.flow;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The handlers of one chain, in the order added. T is the data its steps read. */
public class StepChain<T> implements HandlerChain<StepContext<T>> {
    private final List<Handler> handlers = new ArrayList<>();
    private Consumer<StepContext<?>> onComplete;

    public StepChain<T> add(Handler handler) {
        handlers.add(handler);
        return this;
    }

    /** Hands the launching context to this callback when the chain completes, instead of going on. */
    public StepChain<T> onComplete(Consumer<StepContext<?>> onComplete) {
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

    /** Runs the handlers over input as interceptors: each hands it on with proceed or ends the run with finish. */
    public void process(Object input) {
        new InterceptorRun().proceed(input);
    }

    private final class InterceptorRun implements HandlerChain<Object> {
        private int position = -1;
        private boolean finished;

        @Override
        public Handler handlerAt(int index) {
            return StepChain.this.handlerAt(index);
        }

        @Override
        public void proceed(Object context) {
            Handler next = finished ? null : handlerAt(++position);
            if (next != null) {
                next.handle(this, context);
            }
        }

        @Override
        public void finish() {
            finished = true;
        }
    }
}
