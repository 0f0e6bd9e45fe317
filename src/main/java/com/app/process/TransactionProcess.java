package com.app.process;

/**
 * The run of a transaction's states: a handler finishes the step of its state, then the process
 * goes on to the next one.
 */
public class TransactionProcess {

    private final Runnable next;
    private boolean stepFinished;

    /**
     * @param next starts the next step
     */
    public TransactionProcess(Runnable next) {
        this.next = next;
    }

    public void finishStep() {
        stepFinished = true;
    }

    /** Starts the next step once the current one is finished; otherwise does nothing. */
    public void proceed() {
        if (stepFinished) {
            stepFinished = false;
            next.run();
        }
    }
}
